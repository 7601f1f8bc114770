/*
 * Reducer for the bottom sheet that turns each BottomSheetAction into the next BottomSheetState,
 * derived from the builder's current state; it emits no effects or events.
 */
package com.ixlebex.android.sheets.bottomdialog

import com.ixlebex.android.mvi.Next
import com.ixlebex.android.mvi.NextUpdater

class BottomSheetDialogUpdater : NextUpdater<BottomSheetState, BottomSheetAction, BottomSheetEffect, BottomSheetEvent> {

    override fun Next.Builder<BottomSheetState, BottomSheetEffect, BottomSheetEvent>.next(
        action: BottomSheetAction
    ): BottomSheetState {

        val currentState = this.currentState

        return when (action) {
            is BottomSheetAction.ClearDisplayAction -> {
                // A fresh default state sets both flags to false, whatever they were before.
                BottomSheetState()
            }
            is BottomSheetAction.UpdateDisciplineStatusAction -> {
                // copy changes only the named flag: state (true, true) with
                // UpdateDisciplineStatusAction(false) becomes (false, true).
                currentState.copy(
                    disciplineDisplay = action.disciplineStatus
                )
            }
            is BottomSheetAction.UpdateTagsStatusAction -> {
                currentState.copy(
                    tagsDisplay = action.tagsStatus
                )
            }
        }
    }
}
