/*
 * Renders one top-level user row of a lazy list. First the change flags decide whether the row can
 * be skipped. Otherwise it reads the user at items[index] and draws an ItemRow with photo, user
 * name and company name. The row also gets a current-user mark, a UserItemClick handler and the
 * selection and limit settings. A divider follows each row except the last position of
 * membersList.
 */
package com.ixlebex.android.components.users

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.ixlebex.android.components.compose.ListDivider
import com.ixlebex.android.domain.model.UserModel

/**
 * Row content for a single user in the members section of the user list.
 */
internal class UserRow(
    private val items: List<Any>,
    private val currenUserId: String,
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
    private val membersList: List<Any>,
    private val mobius: UsersScreenComposeMobius
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // The scope state goes in bits 1-3 and the index state in bits 4-6. A zero slot is filled
        // from the composer, with 0b0100 meaning changed and 0b0010 meaning unchanged.
        var dirty = changed
        if (dirty and 0b1110 == 0) {
            dirty =
                dirty or if (composer.changed(scope)) 0b0100 else 0b0010
        }
        if (dirty and 0b01110000 == 0) {
            dirty =
                dirty or if (composer.changed(index)) 0b00100000 else 0b00010000
        }
        // Skip only when neither the scope nor the index changed
        if (dirty and 0b001011011011 != 0b000010010010 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1091073711, dirty, -1,
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:183)"
                )
            }
            // Throws ClassCastException if the entry is not a User.
            val item = items[index] as UserModel.Build.User
            composer.startReplaceableGroup(1033516215)
            // showInitialsOnError is fixed at 1 for users. isCurrentUser compares autodeskId with
            // currenUserId, and a missing company gives an empty subtitle.
            ItemRow(
                photoUrl = item.photoUrl ?: "",
                roleName = item.getUserName(),
                name = item.company?.name ?: "",
                showInitialsOnError = 1,
                isCurrentUser = item.autodeskId == currenUserId,
                isNestedItem = false,
                onClick = ::UserItemClick.invoke(mobius, item),
                item = item,
                selectionMode = selectionMode,
                singleSelectionClick = singleSelectionClick,
                multiSelectionItemClick = multiSelectionItemClick,
                maxAssignees = maxAssignees,
                selectedUsersCount = selectedUsers.size,
                limitSelection = limitSelection,
                totalUsersCount = totalUsersCount,
                limitTotalUsersCount = limitTotalUsersCount,
                onLimitReached = onLimitReached,
                usersDataSource = usersDataSource
            )
            // The divider bound uses membersList. With 2 members, only index 0 gets a divider.
            if (index < membersList.size - 1) {
                ListDivider()
            }
            // Ends the group started before ItemRow, keeping composition balanced before the trace
            // ends.
            composer.endReplaceableGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
