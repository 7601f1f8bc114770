package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.geometry.Vector
import kotlinx.serialization.Serializable

/**
 * Placement and size of a rectangle-like object.
 */
@Serializable
data class Position(
  val placement: Vector,
  val width: Float,
  val height: Float
)
