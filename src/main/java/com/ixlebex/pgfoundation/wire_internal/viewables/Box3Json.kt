/*
 * Serializable box of min and max points with an optional transform list.
 */
package com.ixlebex.pgfoundation.wire_internal.viewables

import kotlinx.serialization.Serializable

@Serializable
internal data class Box3Json(
  val min: Point3Json,
  val max: Point3Json,
  val transform: List<Double>? = null
)
