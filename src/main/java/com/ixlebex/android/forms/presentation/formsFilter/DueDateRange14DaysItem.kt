/*
 * Draws the 14-day due-date row, which uses DueDateRange14DaysAction as its click handler and
 * shows itself as selected from the current filter data.
 */
package com.ixlebex.android.forms.presentation.formsFilter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.ixlebex.android.forms.R

@Composable
fun LazyItemScope.DueDateRange14DaysItem(
    actions: FormFilterBottomSheetActions,
    formFilterData: FormFilterData
) {
    // The handler is remembered against actions, so recomposition keeps the same object until a
    // different actions instance arrives.
    FormsFilterSelectItem(
        titleText = stringResource(
            R.string.acc_forms_filter_date_range_14_days
        ),
        onClick = remember(actions) { DueDateRange14DaysAction(actions) },
        isSelected = formFilterData.dueDateRangeSelection.let {
            // The row counts as selected only for a Next selection whose offset is exactly 14; a
            // Custom range of 14 days does not count, and a null selection gives false.
            it is LocalDateRangeSelection.Next && it.toDayOffset == 14L
        }
    )
}
