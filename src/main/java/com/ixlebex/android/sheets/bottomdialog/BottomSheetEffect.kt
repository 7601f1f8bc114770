/*
 * Effects that mirror the actions: clear both display flags, or change the discipline or tags
 * flag, false by default.
 */
package com.ixlebex.android.sheets.bottomdialog

sealed class BottomSheetEffect {

    object ClearDisplayStatusEffect : BottomSheetEffect()

    data class ChangeDisciplineDisplayStatusEffect(
        val disciplineStatus: Boolean = false
    ) : BottomSheetEffect()

    data class ChangeTagsDisplayStatusEffect(
        val tagsStatus: Boolean = false
    ) : BottomSheetEffect()
}
