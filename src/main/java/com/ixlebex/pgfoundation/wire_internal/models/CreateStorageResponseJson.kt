/*
 * Serializable response whose only field is an objectId string.
 */
package com.ixlebex.pgfoundation.wire_internal.models

import kotlinx.serialization.Serializable

@Serializable
class CreateStorageResponseJson(
    val objectId: String
)
