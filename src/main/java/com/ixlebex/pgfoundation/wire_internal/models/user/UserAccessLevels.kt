/*
 * Holds three access flags decoded from JSON keys named exactly like the properties.
 */
package com.ixlebex.pgfoundation.wire_internal.models.user

import kotlinx.serialization.Serializable

@Serializable
data class UserAccessLevels(
    val accountAdmin: Boolean,
    val projectAdmin: Boolean,
    val executive: Boolean
)
