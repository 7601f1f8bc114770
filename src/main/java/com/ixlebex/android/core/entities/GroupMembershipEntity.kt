/*
 * Immutable record linking one user to one group by their identifiers.
 */
package com.ixlebex.android.core.entities

import com.ixlebex.android.core.interfaces.entity.GroupMembership

data class GroupMembershipEntity(
    override val groupUid: String,
    override val userId: String
) : GroupMembership {

    /**
     * Column names for the group_memberships table, kept beside the fields they store.
     */
    object Columns {
        const val GROUP_UID = "group_uid"
        const val USER_ID = "user_id"
    }

    companion object {
        const val TABLE_NAME = "group_memberships"
    }
}
