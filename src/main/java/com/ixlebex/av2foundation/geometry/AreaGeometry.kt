package com.ixlebex.av2foundation.geometry

/**
 * Every area is also a LineGeometry, so it answers border queries as well as contains.
 */
interface AreaGeometry : LineGeometry {

  /**
   * Given a point known to be inside the Line's bounds, returns whether this point is inside the Area's bounds.
   */
  fun contains(point: Vector): Boolean
}
