/*
 * Draws the custom due-date row, which shows as selected whenever the current due-date selection
 * is Custom, whatever its dates are.
 */
package com.ixlebex.android.forms.presentation.formsFilter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixlebex.android.forms.R

@Composable
fun LazyItemScope.DueDateRangeCustomItem(
    formFilterData: FormFilterData,
    actions: FormFilterBottomSheetActions
) {
    // The action is not remembered, so it is built again on each recomposition and captures the
    // latest formFilterData.
    FormsFilterSelectItem(
        titleText = stringResource(
            R.string.acc_forms_filter_date_range_custom
        ),
        onClick = DueDateRangeCustomAction(formFilterData, actions),
        isSelected = formFilterData.dueDateRangeSelection is LocalDateRangeSelection.Custom
    )
}
