/*
 * Renders one top-level company row of a lazy list. First the change flags decide whether the row
 * can be skipped. Otherwise it reads the company at items[index], looks up its member count and
 * draws an ItemRow with the name, the count label, a CompanyItemClick handler and the selection
 * and limit settings. A divider follows each row except the last position of companiesList.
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
 * Row content for a company in the companies section of the user list.
 */
internal class CompanyRow(
    private val items: List<Any>,
    private val companyCount: Map<String, Long>,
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
    private val companiesList: List<Any>,
    private val mobius: UsersScreenComposeMobius
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // Bits 1-3 hold the scope's state and bits 4-6 the index's. When the caller leaves a slot
        // at zero, the composer fills it with 0b0100 for changed or 0b0010 for unchanged.
        var dirty = changed
        if (dirty and 0b1110 == 0)
            dirty = dirty or if (composer.changed(scope)) 0b0100 else 0b0010
        if (dirty and 0b01110000 == 0)
            dirty = dirty or if (composer.changed(index)) 0b00100000 else 0b00010000
        // Skip only when neither the scope nor the index changed
        if (dirty and 0b001011011011 != 0b000010010010 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1091073711,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:183)"
                )
            }
            // Throws ClassCastException if the entry is not a Company.
            val item = items[index] as UserModel.Build.Company
            composer.startReplaceableGroup(1033519823)
            // A uid missing from companyCount gives 0. That shows as "0 " plus the members string
            // and is also passed as showInitialsOnError.
            val count = companyCount[item.uid]?.toInt() ?: 0
            ItemRow(
                photoUrl = item.imageUrl ?: "",
                roleName = item.formattedName,
                name = "$count ${stringResource(R.string.users_members)}",
                showInitialsOnError = count,
                isNestedItem = false,
                onClick = ::CompanyItemClick.invoke(mobius, item),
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
            // The divider bound uses companiesList rather than items. With 4 companies, indices 0
            // to 2 get a divider.
            if (index < companiesList.size - 1) {
                ListDivider()
            }
            // Closes the group opened before the row, so composition stays balanced before the
            // trace ends.
            composer.endReplaceableGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
