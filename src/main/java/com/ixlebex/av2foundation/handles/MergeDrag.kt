/*
 * A DragResolution that carries only removedPointIndex; it reports no elements, and no children
 * for any ScreenContext.
 */
package com.ixlebex.av2foundation.handles

import com.ixlebex.av2foundation.annotations.PgbsElement
import com.ixlebex.av2foundation.measurements.ScreenContext

data class MergeDrag(val removedPointIndex: Int) : DragResolution() {
    override val elements: List<PgbsElement> = emptyList()
    override fun children(screenContext: ScreenContext): List<PgbsElement> = emptyList()
}
