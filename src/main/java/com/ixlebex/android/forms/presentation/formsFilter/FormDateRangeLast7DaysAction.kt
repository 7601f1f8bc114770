/*
 * When invoked, this sends the sheet actions a form-date selection, not a due-date one, covering
 * the last 7 days.
 */
package com.ixlebex.android.forms.presentation.formsFilter

import com.ixlebex.android.forms.R

class FormDateRangeLast7DaysAction(
    private val actions: FormFilterBottomSheetActions
) : () -> Unit {
    override fun invoke() {
        actions.onSelectFormDateRange(
            LocalDateRangeSelection.Last(
                R.string.acc_forms_filter_date_range_7_days, 7L
            )
        )
    }
}
