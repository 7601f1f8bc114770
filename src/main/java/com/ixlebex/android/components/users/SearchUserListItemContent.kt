package com.ixlebex.android.components.users

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.ixlebex.android.components.compose.ListDivider
import com.ixlebex.android.domain.model.UserModel

/** Composable item body (LazyItemScope + index) of the itemsIndexed block in SearchUserList. */
class SearchUserListItemContent(
    private val items: List<*>,
    private val currenUserId: String,
    private val selectedUsers: List<*>,
    private val selectionMode: UserSelectionMode,
    private val singleSelectionClick: () -> Unit,
    private val multiSelectionItemClick: () -> Unit,
    private val maxAssignees: Int,
    private val limitSelection: Boolean,
    private val totalUsersCount: Int,
    private val limitTotalUsersCount: Int?,
    private val onLimitReached: () -> Unit,
    private val membersList: List<*>,
    private val mobius: UsersScreenComposeMobius
) {
    /**
     * items must hold only UserModel.Build.User, because each entry is cast and any other type
     * throws ClassCastException. A missing photo or company becomes an empty string. isMe compares
     * autodeskId with currenUserId. selectedUsersCount is selectedUsers.size, so the selection count
     * comes from that list, not from items.
     */
    val content: @Composable LazyItemScope.(Int) -> Unit = { index ->
        val user = items[index] as UserModel.Build.User
        ItemRow(
            imageUrl = user.photoUrl ?: "",
            userName = getUserName(user),
            subtitle = user.company?.name ?: "",
            membersCount = 1,
            isMe = (user.autodeskId == currenUserId),
            isSelected = selectedUsers.contains(user),
            onItemClick = SearchUserListUserClick(mobius, user),
            item = user,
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
        if (index < membersList.size - 1) {
            ListDivider()
        }
    }
}
