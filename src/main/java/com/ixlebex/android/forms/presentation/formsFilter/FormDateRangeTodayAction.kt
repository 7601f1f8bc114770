/*
 * When invoked, this selects Today as the form-date range.
 */
package com.ixlebex.android.forms.presentation.formsFilter

class FormDateRangeTodayAction(
    private val actions: FormFilterBottomSheetActions
) : () -> Unit {
    override fun invoke() {
        actions.onSelectFormDateRange(LocalDateRangeSelection.Today)
    }
}
