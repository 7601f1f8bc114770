package com.ixlebex.android.components.users

import com.ixlebex.android.domain.model.UserModel

/**
 * [mobius]: controller used by SearchUserList.
 * [company]: company reported to [mobius] when the row is clicked.
 */
class SearchUserListCompanyClick(
    private val mobius: UsersScreenComposeMobius,
    private val company: UserModel.Build.Company
) : Function1<UserModel.Build, Unit> {
    /**
     * The argument is ignored; the company captured at construction is always reported.
     */
    override fun invoke(it: UserModel.Build) {
        mobius.itemClicked(company)
    }
}
