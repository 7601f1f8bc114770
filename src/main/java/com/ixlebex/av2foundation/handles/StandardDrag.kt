package com.ixlebex.av2foundation.handles

import com.ixlebex.av2foundation.annotations.PgbsElement
import com.ixlebex.av2foundation.measurements.ScreenContext

/**
 * A [DragResolution] indicating that the standard drag behavior should be used. It has no
 * elements.
 */
public class StandardDrag : DragResolution() {
    /**
     * Like PreventDrag this carries no elements; its type alone tells callers which behavior
     * applies.
     */
    override val elements: List<PgbsElement> = emptyList()

    override fun children(screenContext: ScreenContext): List<PgbsElement> = emptyList()
}
