/*
 * Renders one role row of a lazy list from the list index. All screen state is captured in the
 * constructor, so the object can be handed to a lazy list as its item content and called once per
 * index. Each call looks up the role's member count and draws an ItemRow with the check view and
 * enabling turned off. It then adds a divider below every row except the last.
 */
package com.ixlebex.android.components.users

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.ixlebex.android.components.R
import com.ixlebex.android.components.compose.ListDivider
import com.ixlebex.android.domain.model.UserModel

/**
 * Implements the composable item-content function type, so invoke receives the LazyItemScope as
 * its first argument and the row index as its second.
 */
internal class UserListItemContent(
    private val items: List<UserModel.Build.Role>,
    private val rolesCount: Map<String, Long>,
    private val selectedUsers: List<Any>,
    private val selectionMode: UserSelectionMode,
    private val singleSelectionClick: () -> Unit,
    private val multiSelectionItemClick: () -> Unit,
    private val maxAssignees: Int,
    private val limitSelection: Boolean,
    private val totalUsersCount: Int,
    private val limitTotalUsersCount: Int?,
    private val onLimitReached: () -> Unit,
    private val usersDataSource: UserDataSource,
    private val rolesList: List<Any>,
    private val mobius: UsersScreenComposeMobius
) : @Composable (LazyItemScope.(Int) -> Unit) {

    @Composable
    override fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int
    ) {
        val role = items[index]
        // The count is stored as a Long keyed by the role uid and narrowed with toInt; a uid
        // missing from the map shows as 0 members.
        val companyMembersCount = rolesCount[role.uid]?.toInt() ?: 0
        // isSelected is passed as a lambda, so ItemRow asks mobius each time it needs the value
        // rather than using a value fixed when the row was built; numberOfSelection is the current
        // size of selectedUsers.
        ItemRow(
            picture = "",
            firstLine = role.formattedName,
            secondLine = "$companyMembersCount ${stringResource(R.string.users_members)}",
            membersCount = companyMembersCount,
            showCheckedView = false,
            enableView = false,
            isSelected = { mobius.isRoleSelected(role) },
            role = role,
            selectionMode = selectionMode,
            singleSelectionClick = singleSelectionClick,
            multiSelectionItemClick = multiSelectionItemClick,
            maxAssignees = maxAssignees,
            numberOfSelection = selectedUsers.size,
            limitSelection = limitSelection,
            totalUsersCount = totalUsersCount,
            limitTotalUsersCount = limitTotalUsersCount,
            onLimitReached = onLimitReached,
            usersDataSource = usersDataSource,
        )
        // The last-row check uses rolesList, not items: with three roles, only indices 0 and 1 get
        // a divider.
        if (index < rolesList.size - 1) {
            ListDivider()
        }
    }
}
