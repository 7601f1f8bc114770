package com.ixlebex.alloy.compose.widget.tablerow

/**
 * Describe type of the table row in Alloy TableRow.
 */
sealed class AlloyTableRowType {
    /**
     * Single line table row.
     */
    data object SingleLine : AlloyTableRowType()

    /**
     * Two lines table row.
     */
    data object TwoLines : AlloyTableRowType()

    /**
     * Three lines table row.
     */
    data object ThreeLines : AlloyTableRowType()
}
