package com.ixlebex.android.components.users

import com.ixlebex.android.domain.model.UserModel

/**
 *
 * Creates a new lambda to pass into a new [ItemRow] instance
 *
 */
class UserListRoleClick(
    private val mobius: UsersScreenComposeMobius,
    private val role: UserModel.Build.Role
) : Function1<UserModel.Build, Unit> {
    /**
     * The argument is ignored and only the captured role is reported.
     */
    override fun invoke(it: UserModel.Build) {
        mobius.itemClicked(role)
    }
}
