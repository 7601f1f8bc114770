package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.geometry.Vector

/**
 * [Points] whose individual points can be updated or removed by index.
 */
interface SinglePointUpdatable : Points {
  /**
   * Returns the resulting Meta; index selects which point is replaced.
   */
  fun updatePoint(point: Vector, index: Int): Meta

  fun removePoint(index: Int): Meta
}
