package com.ixlebex.android.components.users

import com.ixlebex.android.domain.model.UserModel

/**
 *
 * Creates a new lambda to pass into a new [ItemRow] instance
 *
 */
class UserListUserClick(
    private val mobius: UsersScreenComposeMobius,
    private val user: UserModel.Build.User
) : Function1<UserModel.Build, Unit> {
    /**
     * Whatever item is passed in, only the captured user is reported.
     */
    override fun invoke(it: UserModel.Build) {
        mobius.itemClicked(user)
    }
}
