/*
 * Draws the 7-day due-date row, which uses a remembered DueDateRange7DaysAction as its click
 * handler and shows itself as selected from the current filter data.
 */
package com.ixlebex.android.forms.presentation.formsFilter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.ixlebex.android.forms.R

@Composable
fun LazyItemScope.DueDateRange7DaysItem(
    actions: FormFilterBottomSheetActions,
    formFilterData: FormFilterData
) {
    FormsFilterSelectItem(
        titleText = stringResource(
            R.string.acc_forms_filter_date_range_7_days
        ),
        onClick = remember(actions) { DueDateRange7DaysAction(actions) },
        isSelected = formFilterData.dueDateRangeSelection.let {
            // The row counts as selected only for a Next selection whose offset is exactly 7; a
            // null selection or any Custom range gives false.
            it is LocalDateRangeSelection.Next && it.toDayOffset == 7L
        }
    )
}
