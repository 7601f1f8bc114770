package com.ixlebex.android.dmodel.dao

import com.ixlebex.android.dmodel.groups.GroupUsersView

// Keeps one view per user id; a later view replaces an earlier one with the same id.
object GroupUsersByUserId: (List<GroupUsersView>) -> List<GroupUsersView> {
    /**
     * The output order follows each id's first appearance, though the view kept is its last.
     */
    override fun invoke(groupUsers: List<GroupUsersView>): List<GroupUsersView> =
            groupUsers.associateBy { it.userId }.values.toList()
}
