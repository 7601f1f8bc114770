/*
 * Holds the position and size of the rectangle that insetRect returns.
 */
package com.ixlebex.av2foundation.helpers

data class InsetResult (
  val x: Float,
  val y: Float,
  val width: Float,
  val height: Float
)
