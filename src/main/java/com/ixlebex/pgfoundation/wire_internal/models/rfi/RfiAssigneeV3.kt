/*
 * Serializable assignee: an id and a type, both required strings.
 */
package com.ixlebex.pgfoundation.wire_internal.models.rfi

import kotlinx.serialization.Serializable

@Serializable
data class RfiAssigneeV3(
    val id: String,
    val type: String
)
