package com.ixlebex.android.components.sheets

/**
 * Supplies the sheet-set view model factory and injects SheetsPickerDialog.
 */
interface SheetItemViewComponent {
    val currentSheetSetViewModelFactory: CurrentSheetSetViewModel.Factory

    fun inject(dialog: SheetsPickerDialog)

    interface Factory {
        fun create(): SheetItemViewComponent
    }
}
