/*
 * Pairs each selection stroke style with an alpha; solid draws fainter.
 */
package com.ixlebex.av2foundation.annotations

enum class SelectionStrokeType(val alpha: Float) {
  DASHED(1f),
  SOLID(0.4f)
}
