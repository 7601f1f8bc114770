package com.ixlebex.alloy.compose.widget.tablerow.accessories

/**
 * Defines how the accessory will be constrained in its vertical alignment.
 */
sealed class AlloyTableRowAccessoryConstraint {
    /**
     * Align the accessory to the top of its available vertical space.
     */
    data object Top : AlloyTableRowAccessoryConstraint()

    /**
     * Align the accessory to the vertical center of the row.
     */
    data object Center : AlloyTableRowAccessoryConstraint()

    /**
     * Align the accessory to the bottom of its available vertical space.
     */
    data object Bottom : AlloyTableRowAccessoryConstraint()
}
