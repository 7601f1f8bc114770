package com.ixlebex.android.components.users

import com.ixlebex.android.domain.model.UserModel

/**
 * [mobius]: controller used by SearchUserList.
 * [user]: user reported to [mobius] when the row is clicked.
 */
class SearchUserListUserClick(
    private val mobius: UsersScreenComposeMobius,
    private val user: UserModel.Build.User
) : Function1<UserModel.Build, Unit> {
    /**
     * The argument is ignored; the user captured at construction is always reported.
     */
    override fun invoke(it: UserModel.Build) {
        mobius.itemClicked(user)
    }
}
