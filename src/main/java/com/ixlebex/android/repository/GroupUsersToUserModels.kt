/*
 * Converts group user views to user models one by one, keeping order and size, so empty input
 * yields an empty list.
 */
package com.ixlebex.android.repository

import com.ixlebex.android.dmodel.groups.GroupUsersView
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.extensions.toUserModelDomain

object GroupUsersToUserModels : (List<GroupUsersView>) -> List<UserModel> {

    override fun invoke(users: List<GroupUsersView>): List<UserModel> {
        return users.map { it.toUserModelDomain() }
    }
}
