package com.ixlebex.android.components.issues.pickers.compose

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

import com.ixlebex.android.components.issues.pickers.IssuePickerType
import com.ixlebex.android.components.issues.pickers.mobius.IssueComposePickerMobius
import com.ixlebex.android.components.users.UsersScreenComposeMobius

@Composable
public fun IssuePickerScreen(issueComposePickerMobius: IssueComposePickerMobius, usersMobiusFactory: UsersScreenComposeMobius.FactoryFactory, onBackClick: () -> Unit, pickerType: IssuePickerType, watchersAllowRolesAndCompanies: Boolean) {
    // Only the assignee and watchers pickers draw anything; any other IssuePickerType leaves this
    // screen empty.
    if (pickerType is IssuePickerType.AssigneePicker) {
        AssigneeScreen(pickerType, issueComposePickerMobius, usersMobiusFactory, onBackClick)
    } else if (pickerType is IssuePickerType.WatchersPicker) {
        // watchersAllowRolesAndCompanies is passed only here; the assignee screen never receives
        // it.
        WatchersScreen(pickerType, issueComposePickerMobius, usersMobiusFactory, onBackClick, watchersAllowRolesAndCompanies)
    }
}

@Composable
public fun SearchButton(usersMobius: UsersScreenComposeMobius) {
    // A click only posts true to isSearchBarOpen, and the gray search icon comes from the shared
    // lambda.
    IconButton(onClick = {
        usersMobius.isSearchBarOpen.postValue(true)
    }, content = ComposableSingletonsIssuePickerScreenKt.lambda1)
}
