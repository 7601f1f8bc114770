/*
 * Matches a role whose memberGroupId uidString equals that of any of the current user's roles; a
 * role without a memberGroupId never matches.
 */
package com.ixlebex.android.acc.submittals.details

import com.ixlebex.android.domain.model.UserModel

internal class UserHasMatchingRole(
  private val currentUser: UserModel.Build.User,
) : (UserModel.Build.Role) -> Boolean {
  override fun invoke(revRole: UserModel.Build.Role): Boolean {
    return revRole.memberGroupId != null && currentUser.roles.any { role ->
      role.memberGroupId?.uidString == revRole.memberGroupId?.uidString
    }
  }
}
