/*
 * Bottom sheet events: clear the status, change the discipline or tags display flag (false by
 * default), or dismiss the dialog.
 */
package com.ixlebex.android.sheets.bottomdialog

sealed class BottomSheetEvent {

    object ClearStatusEvent : BottomSheetEvent()

    data class ChangeDisciplineDisplayStatusEvent(val disciplineStatus: Boolean = false) : BottomSheetEvent()

    data class ChangeTagsDisplayStatusEvent(val tagsStatus: Boolean = false) : BottomSheetEvent()

    object DismissDialog : BottomSheetEvent()
}
