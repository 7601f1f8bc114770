/*
 * Tests a user by exact string equality of their autodeskId with the id held at construction.
 */
package com.ixlebex.android.acc.submittals.details

import com.ixlebex.android.domain.model.UserModel

internal class AutodeskIdMatch(
  private val currentAutodeskUserId: String,
) : (UserModel.Build.User) -> Boolean {
  override fun invoke(user: UserModel.Build.User) = user.autodeskId == currentAutodeskUserId
}
