/*
 * Renders the form-date row of the filter sheet's home list, labelled with the chosen form-date
 * range or the "all" string.
 */
package com.ixlebex.android.forms.presentation.formsFilter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixlebex.android.forms.R

internal class FormsFilterBottomSheetHomeFormDateItem(
    private val formFilterData: FormFilterData,
    private val actions: FormFilterBottomSheetActions
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // The click handler is a FormsFilterDateAction object built from actions, not an inline
        // lambda, and isLastItem keeps its default.
        FormListFilterByItem(
            titleResId = R.string.acc_forms_filter_by_form_date,
            stateText = stringResource(id = formFilterData.formDateRangeSelection?.stringRes ?: R.string.acc_form_filter_state_all),
            onClick = FormsFilterDateAction(actions)
        )
    }
}
