/*
 * Picks which picker screen to compose from the runtime type of pickerType and gives both screens
 * the same mobius objects and back callback; it also provides a search button that drives a
 * UsersScreenComposeMobius.
 */
package com.ixlebex.android.components.issues.pickers.compose

import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.image.AlloyTint
import androidx.compose.runtime.Composable

import com.ixlebex.android.components.issues.pickers.IssuePickerType
import com.ixlebex.android.components.issues.pickers.mobius.IssueComposePickerMobius
import com.ixlebex.android.components.users.UsersScreenComposeMobius

@Composable
public fun IssuePickerScreen(issueComposePickerMobius: IssueComposePickerMobius, usersMobiusFactory: UsersScreenComposeMobius.FactoryFactory, onBackClick: () -> Unit, pickerType: IssuePickerType, watchersAllowRolesAndCompanies: Boolean) {
    // Any other IssuePickerType composes nothing, which leaves this screen empty.
    if (pickerType is IssuePickerType.AssigneePicker) {
        AssigneeScreen(pickerType, issueComposePickerMobius, usersMobiusFactory, onBackClick)
    } else if (pickerType is IssuePickerType.WatchersPicker) {
        // Only the watchers screen receives watchersAllowRolesAndCompanies; the assignee branch
        // ignores it.
        WatchersScreen(pickerType, issueComposePickerMobius, usersMobiusFactory, onBackClick, watchersAllowRolesAndCompanies)
    }
}

/**
 * Takes an already built UsersScreenComposeMobius rather than the factory, so the caller must hold
 * that instance before composing the button.
 */
@Composable
public fun SearchButton(usersMobius: UsersScreenComposeMobius) {
    // A click only posts true to isSearchBarOpen; the content is the gray search icon.
    IconButton(onClick = {
        usersMobius.isSearchBarOpen.postValue(true)
    }) {
        AlloyImage.AlloyIconView(
            rememberVectorPainter(Icons.Filled.Search),
            tint = AlloyTint.gray,
        )
    }
}
