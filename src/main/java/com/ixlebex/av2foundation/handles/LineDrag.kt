/*
 * Drag result for a line holding one endpoint resolution per side, left and right; it draws
 * nothing at any screen scale.
 */
package com.ixlebex.av2foundation.handles

import com.ixlebex.av2foundation.annotations.PgbsElement
import com.ixlebex.av2foundation.measurements.ScreenContext

data class LineDrag(
    val leftResolution: EndpointResolution,
    val rightResolution: EndpointResolution
) : DragResolution() {
    override val elements: List<PgbsElement> = emptyList()

    override fun children(screenContext: ScreenContext): List<PgbsElement> {
        return emptyList()
    }
}
