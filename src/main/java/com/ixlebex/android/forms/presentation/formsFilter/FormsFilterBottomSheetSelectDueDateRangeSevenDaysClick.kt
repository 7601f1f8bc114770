/*
 * A reusable click handler that selects a due-date range covering the next seven days, passing
 * toDayOffset 7 with its label.
 */
package com.ixlebex.android.forms.presentation.formsFilter

import com.ixlebex.android.forms.R

internal class FormsFilterBottomSheetSelectDueDateRangeSevenDaysClick(
    private val actions: FormFilterBottomSheetActions
) : () -> Unit {
    override fun invoke() {
        actions.onSelectFormDueDateRange(
            LocalDateRangeSelection.Next(stringRes = R.string.acc_forms_filter_date_range_7_days, toDayOffset = 7L)
        )
    }
}
