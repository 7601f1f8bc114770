/*
 * Holds shared dp sizes for the sheet detail Compose layout, grouped by the element each one
 * sizes.
 */
package com.ixlebex.android.sheets.detail.compose

import androidx.compose.ui.unit.dp

internal object SheetDetailDimens {

    /**
     * SheetDetailHeader uses this as its fixed row height.
     */
    val headerHeight = 58.dp

    val sectionDividerThickness = 28.dp
    val sectionDividerPadding = 0.dp

    val detailItemPadding = 16.dp
    val detailItemBottomPadding = 15.dp
    val detailItemDividerThickness = 1.dp

    val notCurrentRadius = 44.dp
    val notCurrentVerticalPadding = 2.dp
    val notCurrentHorzontialPadding = 8.dp
    val notCurrentDividerHeight = 4.dp
    val rightTitleDividerHeight = 8.dp
}
