/*
 * Builds one role row for the user search list. The role at the given index supplies its name, a
 * member count from rolesCount and a selected flag. ItemRow renders these with an empty image URL
 * and a click handler bound to the role. The constructor state is fixed for the whole list, so
 * every call for an index reads the same items, counts and selection.
 */
package com.ixlebex.android.components.users

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixlebex.android.components.R
import com.ixlebex.android.components.compose.ListDivider
import com.ixlebex.android.domain.model.UserModel

/**
 *
 * Creates a new lambda to pass into [items] scope
 *
 * Renders one role row of the search list, followed by a divider unless it is the last role.
 *
 */
internal class SearchUserListRoleItem(
    private val items: List<UserModel.Build>,
    private val rolesCount: Map<String, Long>,
    private val selectedUsers: List<UserModel.Build>,
    private val selectionMode: UserSelectionMode,
    private val singleSelectionClick: () -> Unit,
    private val multiSelectionItemClick: () -> Unit,
    private val maxAssignees: Int,
    private val limitSelection: Boolean,
    private val totalUsersCount: Int,
    private val limitTotalUsersCount: Int?,
    private val onLimitReached: () -> Unit,
    private val rolesList: List<UserModel.Build>,
    private val mobius: UsersScreenComposeMobius
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, it: Int) {
        // This only works when the item at this index is a Role, or the cast throws.
        val item = items[it] as UserModel.Build.Role
        // Roles with no entry in rolesCount are shown with 0 members.
        val count = rolesCount[item.uid]?.toInt() ?: 0

        val name = item.formattedName
        val subtitle = "$count ${stringResource(R.string.users_members)}"
        // A role counts as selected when selectedUsers contains an item equal to it.
        val isSelected = selectedUsers.contains(item)

        ItemRow(
            imageUrl = "",
            userName = name,
            subtitle = subtitle,
            membersCount = count,
            isSelected = isSelected,
            onItemClick = SearchUserListRoleClick(mobius, item),
            item = item,
            selectionMode = selectionMode,
            singleSelectionClick = singleSelectionClick,
            multiSelectionItemClick = multiSelectionItemClick,
            maxAssignees = maxAssignees,
            selectedUsersCount = selectedUsers.size,
            limitSelection = limitSelection,
            totalUsersCount = totalUsersCount,
            limitTotalUsersCount = limitTotalUsersCount,
            onLimitReached = onLimitReached
        )

        // With 4 roles, dividers follow indices 0 to 2 but not index 3.
        if (it < rolesList.size - 1) {
            ListDivider()
        }
    }
}
