/*
 * Matches a company that shares the current user's company memberGroupId; a user with no company
 * or no memberGroupId matches nothing, even companies that lack one.
 */
package com.ixlebex.android.acc.submittals.details

import com.ixlebex.android.domain.model.UserModel

internal class UserCompanyMatch(
  private val currentUser: UserModel.Build.User,
) : (UserModel.Build.Company) -> Boolean {
  override fun invoke(company: UserModel.Build.Company): Boolean {
    return company.memberGroupId == currentUser.company?.memberGroupId &&
      currentUser.company?.memberGroupId != null
  }
}
