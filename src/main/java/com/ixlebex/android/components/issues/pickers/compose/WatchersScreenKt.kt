/*
 * Shows a multi-select picker for issue watchers by wrapping the shared UsersScreen and keeping an
 * issue picker view model in sync with it. A users view model is built from the picker's user ids
 * and starting selection, and both its render stream and the issue picker's render stream are
 * collected as state. Every multi-select tap pushes the current selection, converted to users,
 * roles and companies, to the issue picker. On back, the final selection is diffed against the
 * starting selection in both directions, analytics go out for each non-empty difference, and then
 * onBackClick runs.
 */
package com.ixlebex.android.components.issues.pickers.compose

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rxjava2.subscribeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.evrinex.analyticslib.IssueWatcherType
import com.ixlebex.alloy.compose.widget.banner.AlloyBanner
import com.ixlebex.alloy.compose.widget.banner.AlloyBannerColor
import com.ixlebex.android.components.R
import com.ixlebex.android.components.extensions.toOneList
import com.ixlebex.android.components.extensions.toUsersRolesAndCompanies
import com.ixlebex.android.components.issues.pickers.IssuePickerType
import com.ixlebex.android.components.issues.pickers.mobius.IssueComposePickerMobius
import com.ixlebex.android.components.users.CallingSource
import com.ixlebex.android.components.users.ListHeaderSettings
import com.ixlebex.android.components.users.ListSelectionType
import com.ixlebex.android.components.users.UserDataSource
import com.ixlebex.android.components.users.UserSelectionMode
import com.ixlebex.android.components.users.UsersScreenComposeMobius
import com.ixlebex.android.components.users.UsersScreen
import com.ixlebex.android.domain.model.UserModel

@Composable
fun WatchersScreen(
    picker: IssuePickerType.WatchersPicker,
    issueComposePickerMobius: IssueComposePickerMobius,
    usersMobiusFactory: UsersScreenComposeMobius.FactoryFactory,
    onBackClick: () -> Unit,
    allowRolesAndCompanies: Boolean = false
) {
    val context = LocalContext.current

    val options = ListSelectionType.MULTI
    // viewModel returns the existing instance for this owner if there is one, so the factory
    // arguments only matter the first time the screen is created.
    val usersMobius: UsersScreenComposeMobius = viewModel(
        factory = usersMobiusFactory.create(picker.userIds, picker.selectedUsers, options, CallingSource.OTHER))

    // Starts as null, so the count effect below is skipped until the users stream first emits.
    val usersStreamState by usersMobius.renderDataStream
        .subscribeAsState(initial = null)

    val issueStreamState by issueComposePickerMobius.renderDataStream.subscribeAsState(null)
    // Stays null until the issue stream emits; later uses fall back to 0 for the list, 2500 for
    // the banner title and the text "null" in analytics.
    val totalUsersCount = issueStreamState?.usersCount

    // Remembered, so closing the banner keeps it hidden across recompositions.
    val showWarningBanner = remember { mutableStateOf(true) }

    // Reads currentState at click time rather than the collected snapshot, so the latest selection
    // is sent.
    val onMultiSelectionItemClick = {
        issueComposePickerMobius.setSelected(
            usersMobius.currentState.selectedUsers.toList()
                .toUsersRolesAndCompanies())
    }

    if (usersStreamState?.selectedUsers?.isNotEmpty() == true) {
        // Keyed on Unit, this runs once while the selection stays non-empty; it runs again only
        // after the selection empties and then fills.
        LaunchedEffect(Unit) {
            issueComposePickerMobius
                .countAssosiatedUsers(
                    usersStreamState?.selectedUsers?.toList().toUsersRolesAndCompanies()
                )
        }
    }
    // The toast text hard-codes the same 2500, so both values must change together.
    val maxUserCountForUi = 2500
    UsersScreen(
        0,
        title = stringResource(id = R.string.issues_watchers_picker_title),
        // Sends watcher analytics for the changed selection, then navigates back
        {
            // The final selection is flattened into a set so it can be diffed against
            // picker.selectedUsers.
            val currentSelection = usersMobius.currentState.selectedUsers.toList().toUsersRolesAndCompanies().toOneList().toSet()
            // Example: start {A, B}, end {B, C}: this set is {C} and the next is {A}, each sent
            // with count "1" and starting size "2".
            val selectedDecrease = currentSelection.minus(picker.selectedUsers)
            val selectedIncrease = picker.selectedUsers.minus(currentSelection)
            // The boolean flag is true for this difference and false for the other one.
            if(selectedDecrease.isNotEmpty()){
                issueComposePickerMobius.sendAnalytics(
                    IssueComposePickerMobius.Analytics.WatcherAnalytics(selectedDecrease.size.toString(), picker.selectedUsers.size.toString(), totalUsersCount.toString(), true, analyticsWatchertype(usersMobius.currentState.selectedUsers)))
            }
            if(selectedIncrease.isNotEmpty()){
                issueComposePickerMobius.sendAnalytics(
                    IssueComposePickerMobius.Analytics.WatcherAnalytics(
                        selectedIncrease.size.toString(), picker.selectedUsers.size.toString(), totalUsersCount.toString(), false, analyticsWatchertype(usersMobius.currentState.selectedUsers)))
            }
            // Runs after the analytics calls, whether or not any were sent.
            onBackClick()
        },
        usersDataSource = UserDataSource.WATCHERS,
        mobius = usersMobius,
        selectedHeader = ListHeaderSettings(
            true,
            stringResource(id = R.string.issues_watchers_currently_selected_title)
        ),
        usersHeader = ListHeaderSettings(
            true,
            stringResource(id = R.string.issues_watchers_users_title)
        ),
        actions = {
            SearchButton(
                usersMobius = usersMobius,
            )
        },
        selectionMode = UserSelectionMode.MULTI,
        {},
        multiSelectionItemClick = { onMultiSelectionItemClick() },
        allowRolesAndCompanies = allowRolesAndCompanies,
        totalUsersCount = totalUsersCount ?: 0,
        onLimitReached = { context.showLimitToast() },
        limitTotalUsersCount = maxUserCountForUi,
        {},
        warningBannerItemCount = 10,
        warningBannerComposable = {
            if (showWarningBanner.value){
                // The title shows the total count, or the 2500 limit when no count has arrived
                // yet.
                AlloyBanner.AlloyBannerBodyWithTitle(
                    title = stringResource(id = R.string.watchers_warning_banner_title, totalUsersCount ?: maxUserCountForUi),
                    body = stringResource(id = R.string.watchers_warning_banner_message),
                    onClose = { showWarningBanner.value = false },
                    modifier = Modifier.fillMaxWidth(),
                    bannerColor = AlloyBannerColor.warning,
                    true,
                    true,
                )
            }
        }
    )
}

/**
 * Called by UsersScreen through onLimitReached.
 */
private fun Context.showLimitToast() {
    Toast.makeText(
        this,
        getString(R.string.watchers_maximum_limit_message, 2500),
        Toast.LENGTH_SHORT
    ).show()
}

/**
 * Maps each selected item to one watcher type in set order, so two users and a role give [MEMBER,
 * MEMBER, ROLE]; the when covers the three subtypes User, Role and Company.
 */
fun analyticsWatchertype(items: Set<UserModel.Build>): List<IssueWatcherType>{
    return items.map {
        when(it){
            is UserModel.Build.User -> IssueWatcherType.MEMBER
            is UserModel.Build.Role -> IssueWatcherType.ROLE
            is UserModel.Build.Company -> IssueWatcherType.COMPANY
        }
    }
}
