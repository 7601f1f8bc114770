/*
 * Builds the view model behind the bottom sheet. Its initial state comes from the two saved
 * display options in preferences. The updater turns actions into new state, and the processor
 * turns effects into actions while storing each choice.
 */
package com.ixlebex.android.sheets.bottomdialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.mvi.MobiusViewModel
import javax.inject.Inject

class SheetsBottomSheetDialogMobius(
    preferences: Preferences
) : MobiusViewModel<BottomSheetAction, BottomSheetEffect, BottomSheetState, BottomSheetState, BottomSheetEvent>(
    initialState = BottomSheetState(
        disciplineDisplay = preferences.preferredSheetItemDisciplineDisplayOption,
        tagsDisplay = preferences.preferredSheetItemTagsDisplayOption
    ),
    updater = BottomSheetDialogUpdater(),
    processor = SheetsBottomSheetDialogProcessor(preferences)
) {
    class Factory @Inject constructor(
        private val preferences: Preferences
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is not checked. Every request gets this view model type through an
            // unchecked cast.
            return SheetsBottomSheetDialogMobius(preferences) as T
        }
    }
}
