/*
 * Holds a 2D box as its min and max corner points.
 */
package com.ixlebex.elephant.uistate.interfaces

import com.ixlebex.elephant.uistate.Vec2D

data class DBounds2D(val min: Vec2D<Double>, val max: Vec2D<Double>) {
    /**
     * For min (1, 2) and max (4, 6), size is 3 wide by 4 high.
     */
    val size: DSize2D
        get() = DSize2D(width = max.x - min.x, height = max.y - min.y)

    override fun toString(): String = listOf(min, max).joinToString(
        prefix = "Bounds (",
        postfix = ")"
    )
}
