/*
 * A box given by its min and max corners; size is recomputed on each read, e.g. min (1,2) and max
 * (4,6) give 3 by 4.
 */
package com.ixlebex.elephant.uistate.interfaces

import com.ixlebex.elephant.uistate.Vec2D

data class Bounds2D(val min: Vec2D<Float>, val max: Vec2D<Float>) {
    override fun toString() = listOf(min, max).joinToString(prefix = "Bounds (", postfix = ")")

    val size: Size2D
        get() = Size2D(
            width = max.x - min.x,
            height = max.y - min.y
        )
}
