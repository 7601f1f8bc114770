package com.ixlebex.alloy.widget.flyout

/**
 * This enum will determine the position of the flyout on the screen and the content alignment.
 */
enum class AlloyFlyoutGravity {
    /**
     * Position the flyout at the top of the screen with a left aligned content
     */
    TOP,

    /**
     * Position the flyout at the top of the screen with a center aligned content
     */
    TOP_CENTER,

    /**
     * Position the flyout at the bottom of the screen with a left aligned content
     */
    BOTTOM,

    /**
     * Position the flyout at the bottom of the screen with a center aligned content
     */
    BOTTOM_CENTER,

    /**
     * Position the flyout at the left of the screen, center vertically
     */
    LEFT,

    /**
     * Position the flyout at the right of the screen, center vertically
     */
    RIGHT
}
