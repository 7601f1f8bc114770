/*
 * When invoked, this builds a Custom due-date selection and sends it to the sheet actions,
 * starting the custom range from whatever range the current selection covers.
 */
package com.ixlebex.android.forms.presentation.formsFilter

import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.domain.LocalDateRange
import java.time.LocalDate

class DueDateRangeCustomAction(
    private val formFilterData: FormFilterData,
    private val actions: FormFilterBottomSheetActions
) : () -> Unit {
    override fun invoke() {
        // If there is no due-date selection yet, the range falls back to running from today to
        // today.
        val createdDateRange =
            formFilterData.dueDateRangeSelection?.toLocalDateRange() ?: LocalDateRange(
                LocalDate.now(),
                LocalDate.now()
            )
        val selectionRange =
            LocalDateRangeSelection.Custom(
                stringRes = R.string.acc_forms_filter_date_range_custom,
                localDateRange = createdDateRange
            )

        actions.onSelectFormDueDateRange(selectionRange)
    }
}
