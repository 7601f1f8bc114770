/*
 * When invoked, selects the due-date filter range for the next seven days, labelled by its string
 * resource, through the filter actions.
 */
package com.ixlebex.android.forms.presentation.formsFilter

import com.ixlebex.android.forms.R

class DueDateRange7DaysAction(
    private val actions: FormFilterBottomSheetActions
) : () -> Unit {
    override fun invoke() {
        // Offset 7 must match the isChecked test in DueDateRange7DaysItem.
        actions.onSelectFormDueDateRange(
            LocalDateRangeSelection.Next(
                R.string.acc_forms_filter_date_range_7_days, 7L
            )
        )
    }
}
