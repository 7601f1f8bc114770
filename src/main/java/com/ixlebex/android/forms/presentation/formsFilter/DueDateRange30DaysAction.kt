/*
 * When this is invoked as a click handler, it sends the sheet actions a due-date selection
 * covering the next 30 days, with the 30-day label.
 */
package com.ixlebex.android.forms.presentation.formsFilter

import com.ixlebex.android.forms.R

class DueDateRange30DaysAction(
    private val actions: FormFilterBottomSheetActions
) : () -> Unit {
    override fun invoke() {
        actions.onSelectFormDueDateRange(
            LocalDateRangeSelection.Next(
                R.string.acc_forms_filter_date_range_30_days, 30L
            )
        )
    }
}
