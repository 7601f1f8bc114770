/*
 * Drag resolution with no edit layer elements; DragHandleState keeps the dragged handle's initial
 * index under it.
 */
package com.ixlebex.av2foundation.handles

import com.ixlebex.av2foundation.annotations.PgbsElement
import com.ixlebex.av2foundation.measurements.ScreenContext

internal class AnchorSnapDrag : DragResolution() {
  override val elements: List<PgbsElement> = emptyList()

  override fun children(screenContext: ScreenContext): List<PgbsElement> = emptyList()
}
