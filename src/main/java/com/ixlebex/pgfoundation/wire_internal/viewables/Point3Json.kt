package com.ixlebex.pgfoundation.wire_internal.viewables

import kotlinx.serialization.Serializable

/**
 * The [Point3Json] class represents a point in 3D space where x, y, and z represent the components.
 *
 * [Point3AsArraySerializer] serializes it to/from an array of 3 values.
 */
@Serializable
data class Point3Json(
  val x: Double,
  val y: Double,
  val z: Double,
)
