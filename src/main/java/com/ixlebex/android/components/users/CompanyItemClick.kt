/*
 * Click handler that reports its captured company to mobius.itemClicked and ignores the Build
 * passed in.
 */
package com.ixlebex.android.components.users

import com.ixlebex.android.domain.model.UserModel

internal class CompanyItemClick(
    private val mobius: UsersScreenComposeMobius,
    private val company: UserModel.Build.Company
) : (UserModel.Build) -> Unit {
    override fun invoke(build: UserModel.Build) {
        mobius.itemClicked(company)
    }
}
