/*
 * Renders the status row of the forms filter list, showing the first selected status through
 * getDisplayText or the all-state string when nothing is selected, and opening the status picker
 * on tap.
 */
package com.ixlebex.android.forms.presentation.formsFilter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.ext.getDisplayText

internal class FormsFilterStatusItem(
    private val formFilterData: FormFilterData,
    private val actions: FormFilterBottomSheetActions
) {
    @Composable
    fun LazyItemScope.Content() {
        // Only the first status appears even when several are selected.
        FormListFilterByItem(
            titleResId = R.string.acc_forms_filter_by_status,
            stateText = formFilterData.selectedStatus.firstOrNull()?.getDisplayText()
                ?: stringResource(R.string.acc_form_filter_state_all),
            onClick = remember(actions) { { actions.onNavigateToSelectStatus() } }
        )
    }
}
