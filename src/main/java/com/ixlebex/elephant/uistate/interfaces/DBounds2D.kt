package com.ixlebex.elephant.uistate.interfaces

data class DBounds2D(val min: DVec2D, val max: DVec2D) {
    /**
     * Width and height are max minus min, and nothing checks that min ≤ max, so either can be
     * negative.
     */
    val size: DSize2D
        get() = DSize2D(width = max.x - min.x, height = max.y - min.y)

    override fun toString(): String = listOf(min, max).joinToString(
        prefix = "Bounds (",
        postfix = ")"
    )
}
