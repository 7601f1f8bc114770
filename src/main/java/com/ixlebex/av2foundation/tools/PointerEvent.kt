/*
 * Carries what tool states read from a pointer: its position, modifier keys, an optional hit
 * result and the kind of click.
 */
package com.ixlebex.av2foundation.tools

import com.ixlebex.av2foundation.geometry.Vector

data class PointerEvent(
        val position: Vector,
        val isShiftDown: Boolean = false,
        val isCtrlCmdDown: Boolean = false,
        val hitResult: HitResult? = null,
        val isRightClick: Boolean = false,
        val isDoubleClick: Boolean = false
) {
    /**
     * Takes only a position and sets every flag false and the hit to null, which matches the
     * defaults.
     */
    constructor(position: Vector) : this(position, false, false, null, false, false)

    /**
     * Returns a changed copy and leaves this event unchanged.
     */
    fun copySetIsDoubleClick(isDoubleClick: Boolean): PointerEvent {
        return copy(isDoubleClick = isDoubleClick)
    }
}
