package com.ixlebex.android.components.users

import com.ixlebex.android.domain.model.UserModel

/**
 * [mobius]: controller used by SearchUserList.
 * [role]: role reported to [mobius] when the row is clicked.
 */
class SearchUserListRoleClick(
    private val mobius: UsersScreenComposeMobius,
    private val role: UserModel.Build.Role
) : Function1<UserModel.Build, Unit> {
    /**
     * The argument is ignored; the role captured at construction is always reported.
     */
    override fun invoke(it: UserModel.Build) {
        mobius.itemClicked(role)
    }
}
