/*
 * Exposes one read-only Float measurement, expressed in units.
 */
package com.ixlebex.av2foundation.annotations

public interface Measurable {
  val measurementInUnits: Float
}
