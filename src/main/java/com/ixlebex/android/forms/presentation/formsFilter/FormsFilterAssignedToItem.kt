/*
 * Renders the assigned-to row of the forms filter list, labelling it with the display name of the
 * first selected assignee and opening the assignee picker through the shared actions when tapped.
 */
package com.ixlebex.android.forms.presentation.formsFilter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.ixlebex.android.forms.R
import com.ixlebex.android.forms.domain.models.UserRoleCompanyDisplayModel

internal class FormsFilterAssignedToItem(
    private val formFilterData: FormFilterData,
    private val actions: FormFilterBottomSheetActions,
    private val listUsers: List<UserRoleCompanyDisplayModel>
) {
    @Composable
    fun LazyItemScope.Content() {
        // A user matches when either uid or oxygenUid.uidString equals the stored id; with no
        // selection or no matching user the all-state string is shown.
        FormListFilterByItem(
            titleResId = R.string.acc_forms_filter_by_assigned_to,
            stateText = formFilterData.selectedAssignees.firstOrNull()?.let { uid ->
                listUsers.firstOrNull { it.uid == uid || it.oxygenUid?.uidString == uid }?.displayName
            } ?: stringResource(R.string.acc_form_filter_state_all),
            onClick = remember(actions) { { actions.onNavigateToSelectAssignedTo() } }
        )
    }
}
