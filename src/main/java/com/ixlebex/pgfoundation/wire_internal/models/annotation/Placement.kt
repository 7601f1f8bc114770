/*
 * Holds one serializable placement record that ties a layer to a surface, with a lock string, a
 * published flag, a float transform list and an optional z value.
 */
package com.ixlebex.pgfoundation.wire_internal.models.annotation

import com.ixlebex.pgfoundation.LayerUid
import com.ixlebex.pgfoundation.SurfaceUid
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * When decoding JSON, the layer and surface ids accept either the snake_case keys or the property
 * names, but encoding writes only the property names.
 */
@Serializable
data class Placement(
  val lock: String,
  val published: Boolean,
  val transform: List<Float>,
  val z: Double?,
  @JsonNames("layer_uid") val layerUid: LayerUid,
  @JsonNames("surface_uid") val surfaceUid: SurfaceUid
)
