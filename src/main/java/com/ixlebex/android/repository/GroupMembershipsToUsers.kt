/*
 * Maps group membership count views to user models, passing each the projectUid given at
 * construction; the list keeps input order and size.
 */
package com.ixlebex.android.repository

import com.ixlebex.android.dmodel.groups.GroupMembershipCountView
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.extensions.toUserGroupDomain

class GroupMembershipsToUsers(private val projectUid: String) : (List<GroupMembershipCountView>) -> List<UserModel> {

    override fun invoke(groups: List<GroupMembershipCountView>): List<UserModel> {
        return groups.map { it.toUserGroupDomain(projectUid) }
    }
}
