package com.ixlebex.av2foundation.handles

import com.ixlebex.av2foundation.annotations.PgbsElement
import com.ixlebex.av2foundation.measurements.ScreenContext

/**
 * A [DragResolution] indicating that the drag should be prevented. It has no elements.
 */
public class PreventDrag : DragResolution() {
    /**
     * Both element lists stay empty for every screen context.
     */
    override val elements: List<PgbsElement> = emptyList()

    override fun children(screenContext: ScreenContext): List<PgbsElement> = emptyList()
}
