/*
 * Matches a company whose memberGroupId uidString equals the held id; a company without a
 * memberGroupId never matches, since the held id is non-null.
 */
package com.ixlebex.android.acc.submittals.details

import com.ixlebex.android.domain.model.UserModel

internal class CompanyMemberGroupMatch(
  private val currentUserCompanyId: String,
) : (UserModel.Build.Company) -> Boolean {
  override fun invoke(company: UserModel.Build.Company): Boolean = company.memberGroupId?.uidString == currentUserCompanyId
}
