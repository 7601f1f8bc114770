/*
 * Renders one nested row of a lazy list for a Build entry, as an item-content function that takes
 * the item scope, index, composer and change flags. It first uses the flags to decide whether the
 * row can be skipped, then reads items[index], fills the row's photo, title, subtitle and an int
 * flag through three visitor callbacks, and passes them to ItemRow with a BuildClick handler and
 * the selection settings. ItemRow always gets isNestedItem true and limitSelection false here.
 */
package com.ixlebex.android.components.users

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource

import com.ixlebex.android.components.R
import com.ixlebex.android.components.compose.ListDivider
import com.ixlebex.android.domain.model.UserModel

/**
 * Row content for a selected user, company or role in the user list.
 */
internal class BuildRow(
    private val items: List<Any>,
    private val companyCount: Map<String, Long>,
    private val rolesCount: Map<String, Long>,
    private val currenUserId: String,
    private val selectedUsers: List<Any>,
    private val selectionMode: UserSelectionMode,
    private val singleSelectionClick: () -> Unit,
    private val multiSelectionItemClick: () -> Unit,
    private val maxAssignees: Int,
    private val totalUsersCount: Int,
    private val usersDataSource: UserDataSource,
    private val mobius: UsersScreenComposeMobius
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // Each parameter owns a three-bit slot in the flags: bits 1-3 for scope and bits 4-6 for
        // index. A slot left at zero by the caller is filled here by asking the composer, with
        // 0b0100 meaning different and 0b0010 meaning same.
        var dirty = changed
        if (dirty and 0b1110 == 0)
            dirty = dirty or if (composer.changed(scope)) 0b0100 else 0b0010
        if (dirty and 0b01110000 == 0)
            dirty = dirty or if (composer.changed(index)) 0b00100000 else 0b00010000
        // Skip only when neither the scope nor the index changed
        if (dirty and 0b001011011011 != 0b000010010010 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1091073711, dirty, -1,
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:183)"
                )
            }
            // The cast throws ClassCastException if the entry at index is not a UserModel.Build.
            val item = items[index] as UserModel.Build
            // This group wraps the whole row and is closed before the trace ends, so composition
            // stays balanced.
            composer.startReplaceableGroup(1033513045)
            var photUrl = ""
            var name = ""
            var companyName = ""
            var userId: String? = ""
            var type = 0
            var membersCount = ""
            // Each branch opens its own group, even the empty one, so the composer can tell the
            // branches apart when an item changes type. A uid missing from the count map counts as
            // 0, giving a label such as "0 " followed by the members string.
            if (item is UserModel.Build.Company) {
                composer.startReplaceableGroup(1033513320)
                val count = companyCount[item.uid]?.toInt() ?: 0
                membersCount = "$count ${stringResource(R.string.users_members)}"
                composer.endReplaceableGroup()
            } else if (item is UserModel.Build.Role) {
                composer.startReplaceableGroup(1033513463)
                val count = rolesCount[item.uid]?.toInt() ?: 0
                membersCount = "$count ${stringResource(R.string.users_members)}"
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(1974150063)
                composer.endReplaceableGroup()
            }
            // Only the first visitor sets userId and uses type 1. The other two put the member
            // label in the subtitle slot and the looked-up count in type.
            item.visitGoldenGateWith(
                BuildVisitorA {
                    photUrl = it.photoUrl ?: ""
                    name = it.firstName + " " + it.lastName
                    companyName = it.company?.name ?: ""
                    userId = it.autodeskId
                    type = 1
                },
                BuildVisitorB {
                    photUrl = it.imageUrl ?: ""
                    name = it.formattedName
                    companyName = membersCount
                    // The count comes from companyCount whatever the branch above chose. For a uid
                    // with 3 members, type is 3.
                    type = companyCount[it.uid]?.toInt() ?: 0
                },
                BuildVisitorC {
                    name = it.formattedName
                    companyName = membersCount
                    // No photo URL is set on this path, so photUrl stays empty.
                    type = rolesCount[it.uid]?.toInt() ?: 0
                }
            )
            ItemRow(
                photoUrl = photUrl,
                roleName = name,
                name = companyName,
                showInitialsOnError = type,
                isCurrentUser = userId == currenUserId,
                isNestedItem = true,
                onClick = ::BuildClick.invoke(mobius, item),
                item = item,
                selectionMode = selectionMode,
                singleSelectionClick = singleSelectionClick,
                multiSelectionItemClick = multiSelectionItemClick,
                maxAssignees = maxAssignees,
                selectedUsersCount = selectedUsers.size,
                limitSelection = false,
                totalUsersCount = totalUsersCount,
                usersDataSource = usersDataSource
            )
            // The divider bound comes from selectedUsers, not items. With 3 selected users,
            // dividers follow indices 0 and 1. With none, no divider is drawn.
            if (index < selectedUsers.size - 1) {
                ListDivider()
            }
            composer.endReplaceableGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
