package com.ixlebex.android.fragments

import com.ixlebex.android.domain.model.UserModel

internal object UserListFilter: (List<UserModel>) -> List<UserModel> {
    /**
     * Keeps only the two user kinds, with IxleBex users listed before Build users.
     */
    override fun invoke(userList: List<UserModel>): List<UserModel> =
        userList.filterIsInstance<UserModel.IxleBex.User>() +
                userList.filterIsInstance<UserModel.Build.User>()
}
