/*
 * Serializable issue placement linking a viewable to its pin upserts; no field has a default
 * value.
 */
package com.ixlebex.pgfoundation.wire_internal.models.issues

import kotlinx.serialization.Serializable

@Serializable
class IssuePlacement(
    val type: String,
    val lineageUrn: String,
    val createdAtVersion: Int,
    val viewable: Viewable,
    val pins: List<PlacementUpsert>
)
