/*
 * Inputs to BottomSheetDialogUpdater: one resets both display flags, the others set the discipline
 * or tags flag, false by default.
 */
package com.ixlebex.android.sheets.bottomdialog

sealed class BottomSheetAction {

    object ClearDisplayAction : BottomSheetAction()

    data class UpdateDisciplineStatusAction(
        val disciplineStatus: Boolean = false
    ) : BottomSheetAction()


    data class UpdateTagsStatusAction(
        val tagsStatus: Boolean = false
    ) : BottomSheetAction()
}
