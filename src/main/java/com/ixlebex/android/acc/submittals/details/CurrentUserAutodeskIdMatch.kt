/*
 * Tests a user by exact equality of their autodeskId with the current user's id held at
 * construction.
 */
package com.ixlebex.android.acc.submittals.details

import com.ixlebex.android.domain.model.UserModel

internal class CurrentUserAutodeskIdMatch(
  private val currentAutodeskUserId: String,
) : (UserModel.Build.User) -> Boolean {
  override fun invoke(user: UserModel.Build.User) = user.autodeskId == currentAutodeskUserId
}
