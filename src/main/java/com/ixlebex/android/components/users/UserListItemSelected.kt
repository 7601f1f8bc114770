package com.ixlebex.android.components.users

import com.ixlebex.android.domain.model.UserModel

/**
 *
 * Creates a new lambda that passes the selected item to [UsersScreenComposeMobius.itemClicked]
 *
 */
class UserListItemSelected(
    private val mobius: UsersScreenComposeMobius,
    private val selectedItem: UserModel.Build
) : Function1<UserModel.Build, Unit> {
    /**
     * The clicked argument is ignored. The item captured at construction is always reported.
     */
    override fun invoke(it: UserModel.Build) {
        mobius.itemClicked(selectedItem)
    }
}
