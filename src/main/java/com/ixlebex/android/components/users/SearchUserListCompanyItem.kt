/*
 * Renders one company row in the user search list. It takes the company at the given index, works
 * out its member count, subtitle and selection state, and passes all of these to ItemRow with a
 * click handler bound to that company. The constructor captures the list state and callbacks once,
 * so a lazy list can call invoke for each index.
 */
package com.ixlebex.android.components.users

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixlebex.android.components.R
import com.ixlebex.android.components.compose.ListDivider
import com.ixlebex.android.domain.model.UserModel

internal class SearchUserListCompanyItem(
    private val items: List<UserModel.Build>,
    private val companyCount: Map<String, Long>,
    private val selectedUsers: List<UserModel.Build>,
    private val selectionMode: UserSelectionMode,
    private val singleSelectionClick: () -> Unit,
    private val multiSelectionItemClick: () -> Unit,
    private val maxAssignees: Int,
    private val limitSelection: Boolean,
    private val totalUsersCount: Int,
    private val limitTotalUsersCount: Int?,
    private val onLimitReached: () -> Unit,
    private val companiesList: List<UserModel.Build>,
    private val mobius: UsersScreenComposeMobius
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        it: Int
    ) {
        // The item at this index must be a Company, or the cast throws.
        val item = (items[it] as UserModel.Build.Company)

        // A company with no entry in companyCount shows 0 members.
        val count = companyCount[item.uid]?.toInt() ?: 0
        val name = item.formattedName
        val image = item.imageUrl ?: ""
        // For a count of 5 this gives 5, a space, then the localized members label.
        val subtitle = "$count ${stringResource(R.string.users_members)}"
        val isSelected = selectedUsers.contains(item)

        ItemRow(
            imageUrl = image,
            userName = name,
            subtitle = subtitle,
            membersCount = count,
            isSelected = isSelected,
            onItemClick = SearchUserListCompanyClick(mobius, item),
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

        // Example: with 3 companies, indices 0 and 1 get a divider and index 2 does not.
        if (it < companiesList.size - 1) {
            ListDivider()
        }
    }
}
