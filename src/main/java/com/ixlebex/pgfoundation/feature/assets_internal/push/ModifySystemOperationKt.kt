/*
 * Holds the JSON key for a system's status id in modify requests.
 */
@file:JvmName("ModifySystemOperationKt")

package com.ixlebex.pgfoundation.feature.assets_internal.push

const val SERIAL_NAME_SYSTEM_STATUS_ID = "statusId"
