package com.ixlebex.android.repository

import com.ixlebex.android.dmodel.ProjectUserOrGroup
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.extensions.toDomain

object ProjectUserOrGroupsToUserModels : (List<ProjectUserOrGroup>) -> List<UserModel> {

    /**
     * One output per input, order kept; an empty list gives an empty list.
     */
    override fun invoke(users: List<ProjectUserOrGroup>): List<UserModel> {
        return users.map { it.toDomain() }
    }
}
