/*
 * Holds an issue placement's type, lineageUrn and createdAtVersion as kotlinx-serializable data.
 */
package com.ixlebex.pgfoundation.wire_internal.models.issues

import kotlinx.serialization.Serializable

@Serializable
data class IssuePlacementJson(
    val type: String,
    val lineageUrn: String,
    val createdAtVersion: Int
)
