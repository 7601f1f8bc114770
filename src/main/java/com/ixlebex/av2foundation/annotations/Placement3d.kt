/*
 * Serializable placement at a three-dimensional location, optionally linked to object and external
 * ids; viewerState is serialized through ViewerStateSerializer.
 */
package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.geometry.Vector3
import kotlinx.serialization.Serializable

@Serializable
data class Placement3d(
    val location: Vector3,
    val objectId: String? = null,
    val externalId: String? = null,
    @Serializable(with = ViewerStateSerializer::class)
    val viewerState: String? = null
): Placement
