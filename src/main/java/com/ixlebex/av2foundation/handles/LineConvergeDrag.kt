/*
 * Drag result that carries only a removed point index and adds no drawn elements at any scale.
 */
package com.ixlebex.av2foundation.handles

import com.ixlebex.av2foundation.annotations.PgbsElement
import com.ixlebex.av2foundation.measurements.ScreenContext

data class LineConvergeDrag(val removedPointIndex: Int) : DragResolution() {
    override val elements: List<PgbsElement> = emptyList()

    override fun children(screenContext: ScreenContext): List<PgbsElement> {
        return emptyList()
    }
}
