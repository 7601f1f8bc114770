/*
 * Shows a single-choice user list for picking an issue assignee and hands the choice to the shared
 * issue picker state. The users view model is seeded from the picker's candidate and preselected
 * ids, and the list reads from the assignee data source. A tap on a user copies the model's
 * current selection, converted to users, roles and companies, into IssueComposePickerMobius before
 * the screen optionally navigates back.
 */
package com.ixlebex.android.components.issues.pickers.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.ixlebex.android.components.R
import com.ixlebex.android.components.extensions.toUsersRolesAndCompanies
import com.ixlebex.android.components.issues.pickers.IssuePickerType
import com.ixlebex.android.components.issues.pickers.mobius.IssueComposePickerMobius
import com.ixlebex.android.components.users.CallingSource
import com.ixlebex.android.components.users.ListHeaderSettings
import com.ixlebex.android.components.users.ListSelectionType
import com.ixlebex.android.components.users.UserDataSource
import com.ixlebex.android.components.users.UserSelectionMode
import com.ixlebex.android.components.users.UsersScreen
import com.ixlebex.android.components.users.UsersScreenComposeMobius

@Composable
fun AssigneeScreen(
    picker: IssuePickerType.AssigneePicker,
    issueComposePickerMobius: IssueComposePickerMobius,
    usersMobiusFactory: UsersScreenComposeMobius.FactoryFactory,
    onBackClick: () -> Unit
) {
    // viewModel() keeps one instance per ViewModelStoreOwner, so the factory's ids seed it only on
    // first creation, and recompositions reuse the existing model. SINGLE is set here and in
    // selectionMode below, which keeps the model and the screen in step.
    val viewModel = viewModel<UsersScreenComposeMobius>(
        factory = usersMobiusFactory.create(
            userIds = picker.userIds,
            selectedUsers = picker.selectedUsers,
            selectionType = ListSelectionType.SINGLE,
            source = CallingSource.OTHER
        )
    )

    UsersScreen(
        1,
        title = stringResource(id = R.string.issues_assign_picker_title),
        onBackClick = onBackClick,
        usersDataSource = UserDataSource.ASSIGNEES,
        mobius = viewModel,
        selectedHeader = ListHeaderSettings(
            showHeader = true,
            title = stringResource(id = R.string.issues_assign_currently_selected_title)
        ),
        usersHeader = ListHeaderSettings(
            showHeader = true,
            title = stringResource(id = R.string.issues_assign_users_title)
        ),
        actions = {
            SearchButton(viewModel)
        },
        selectionMode = UserSelectionMode.SINGLE,
        singleSelectionClick = {
            issueComposePickerMobius.setSelected(
                viewModel.currentState.selectedUsers.toList().toUsersRolesAndCompanies()
            )
            if (picker.closeAfterSelection) {
                // Only a picker created with closeAfterSelection leaves after a tap. Otherwise the
                // list stays open, and each further tap calls setSelected again.
                onBackClick()
            }
        },
        allowRolesAndCompanies = false
    )
}
