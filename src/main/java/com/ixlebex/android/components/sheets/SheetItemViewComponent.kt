/*
 * Dagger subcomponent that injects SheetsPickerDialog and exposes the CurrentSheetSetViewModel
 * factory, built through its Factory.
 */
package com.ixlebex.android.components.sheets

import dagger.Subcomponent

@Subcomponent
interface SheetItemViewComponent {
    val currentSheetSetViewModelFactory: CurrentSheetSetViewModel.Factory

    fun inject(dialog: SheetsPickerDialog)

    @Subcomponent.Factory
    interface Factory {
        fun create(): SheetItemViewComponent
    }
}
