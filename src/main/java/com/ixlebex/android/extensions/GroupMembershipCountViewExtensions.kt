/*
 * Maps a group membership count row to the user model's group domain object.
 */
package com.ixlebex.android.extensions

import com.ixlebex.android.dmodel.groups.GroupMembershipCountView
import com.ixlebex.android.domain.model.UserModel

fun GroupMembershipCountView.toUserGroupDomain(projectUid: String): UserModel.IxleBex.Group {
    // The final constructor argument is always false here.
    return UserModel.IxleBex.Group(groupUid, projectUid, groupName, userCount, false)
}
