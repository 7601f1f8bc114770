/*
 * Two display flags, both false by default; ClearDisplayAction restores this state.
 */
package com.ixlebex.android.sheets.bottomdialog

data class BottomSheetState(
    val disciplineDisplay: Boolean = false,
    val tagsDisplay: Boolean = false
)
