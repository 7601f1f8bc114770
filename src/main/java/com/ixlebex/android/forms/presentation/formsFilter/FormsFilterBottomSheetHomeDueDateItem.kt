/*
 * Renders the due-date row of the filter sheet's home list: it shows the label of the current
 * due-date range and opens the due-date picker when tapped.
 */
package com.ixlebex.android.forms.presentation.formsFilter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixlebex.android.forms.R

internal class FormsFilterBottomSheetHomeDueDateItem(
    private val formFilterData: FormFilterData,
    private val actions: FormFilterBottomSheetActions
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // The state text is the selected range's stringRes, or the "all" string when
        // dueDateRangeSelection is null. isLastItem is passed as false here.
        FormListFilterByItem(
            titleResId = R.string.acc_forms_filter_by_due_date,
            stateText = stringResource(
                id = formFilterData.dueDateRangeSelection?.stringRes ?: R.string.acc_form_filter_state_all
            ),
            onClick = {
                actions.onNavigateToSelectDueDate()
            },
            isLastItem = false
        )
    }
}
