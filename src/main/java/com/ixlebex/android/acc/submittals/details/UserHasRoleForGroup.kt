/*
 * Matches a role when any of the current user's roles has an equal memberGroupId; a role with a
 * null memberGroupId never matches.
 */
package com.ixlebex.android.acc.submittals.details

import com.ixlebex.android.domain.model.UserModel

internal class UserHasRoleForGroup(
  private val currentUser: UserModel.Build.User,
) : (UserModel.Build.Role) -> Boolean {
  override fun invoke(role: UserModel.Build.Role): Boolean {
    return role.memberGroupId != null && currentUser.roles.any { it.memberGroupId == role.memberGroupId }
  }
}
