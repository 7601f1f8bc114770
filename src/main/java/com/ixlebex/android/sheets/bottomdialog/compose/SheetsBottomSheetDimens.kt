/*
 * Fixed dp sizes used to lay out the bottom sheet.
 */
package com.ixlebex.android.sheets.bottomdialog.compose

import androidx.compose.ui.unit.dp

internal object SheetsBottomSheetDimens {
    val BottomSpace = 49.dp
    val BottomHeaderHeight = 58.dp
    val ItemHeight = 55.dp
}
