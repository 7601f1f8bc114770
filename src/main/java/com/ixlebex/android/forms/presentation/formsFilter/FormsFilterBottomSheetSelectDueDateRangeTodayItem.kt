/*
 * Renders the "today" option in the due-date range picker. Tapping it selects
 * LocalDateRangeSelection.Today through actions.
 */
package com.ixlebex.android.forms.presentation.formsFilter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixlebex.android.forms.R

internal class FormsFilterBottomSheetSelectDueDateRangeTodayItem(
    private val actions: FormFilterBottomSheetActions,
    private val formFilterData: FormFilterData
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // The checked state is a type test, so it is true only when the current due-date selection
        // is Today, and false when it is null or any other range.
        FormsFilterSelectItem(
            titleText = stringResource(id = R.string.acc_forms_filter_date_range_today),
            onClick = {
                actions.onSelectFormDueDateRange(LocalDateRangeSelection.Today)
            },
            isSelected = formFilterData.dueDateRangeSelection is LocalDateRangeSelection.Today
        )
    }
}
