package com.ixlebex.alloy.widget.flyout

/**
 * Enum to choose the position of the [AlloyTriangleIndicator]
 */
enum class AlloyPointerPosition {
    /**
     * Each value names a side, then a place along that side; NONE draws no pointer.
     */
    UP_LEFT,
    UP_CENTER,
    UP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_CENTER,
    BOTTOM_RIGHT,
    LEFT_TOP,
    LEFT_CENTER,
    LEFT_BOTTOM,
    RIGHT_TOP,
    RIGHT_CENTER,
    RIGHT_BOTTOM,

    /**
     * No pointer visualization.
     */
    NONE
}
