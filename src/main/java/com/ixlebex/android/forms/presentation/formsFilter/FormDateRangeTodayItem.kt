/*
 * Draws the "today" form-date row, which uses a remembered FormDateRangeTodayAction as its click
 * handler and shows as selected when the form-date selection is Today.
 */
package com.ixlebex.android.forms.presentation.formsFilter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.ixlebex.android.forms.R

@Composable
fun LazyItemScope.FormDateRangeTodayItem(
    actions: FormFilterBottomSheetActions,
    formFilterData: FormFilterData
) {
    // The selected check reads formDateRangeSelection, whereas the due-date rows read
    // dueDateRangeSelection.
    FormsFilterSelectItem(
        titleText = stringResource(
            R.string.acc_forms_filter_date_range_today
        ),
        onClick = remember(actions) { FormDateRangeTodayAction(actions) },
        isSelected = formFilterData.formDateRangeSelection is LocalDateRangeSelection.Today
    )
}
