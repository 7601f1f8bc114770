/*
 * Renders the type row of the forms filter list, opening the type picker on tap.
 */
package com.ixlebex.android.forms.presentation.formsFilter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.ext.getDisplayResId

internal class FormsFilterTypeItem(
    private val formFilterData: FormFilterData,
    private val actions: FormFilterBottomSheetActions
) {
    @Composable
    fun LazyItemScope.Content() {
        // The first selected type is mapped to a string resource id; if there is no selection or
        // getDisplayResId returns null, the all-state string is shown instead.
        FormListFilterByItem(
            titleResId = R.string.acc_forms_filter_by_type,
            stateText = formFilterData.selectedType.firstOrNull()?.getDisplayResId()?.let { stringResource(it) }
                ?: stringResource(R.string.acc_form_filter_state_all),
            onClick = remember(actions) { { actions.onNavigateToSelectType() } }
        )
    }
}
