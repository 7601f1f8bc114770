/*
 * A stateless singleton that turns one group user view into a user model through its extension
 * conversion.
 */
package com.ixlebex.android.repository

import com.ixlebex.android.dmodel.groups.GroupUsersView
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.extensions.toUserModelDomain

object GroupUserToUserModel : (GroupUsersView) -> UserModel {

    override fun invoke(user: GroupUsersView): UserModel {
        return user.toUserModelDomain()
    }
}
