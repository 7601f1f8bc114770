package com.ixlebex.alloy.widget.flyout

/**
 * Special values for the Flyout dimensions
 */
object AlloyFlyoutDimens {
    /**
     * Sentinels at the Int extremes, so no real pixel size can match them.
     */
    const val MATCH_PARENT = Int.MAX_VALUE
    const val WRAP_CONTENT = Int.MIN_VALUE
}
