package com.ixlebex.android.repository

import com.ixlebex.android.dmodel.ProjectUserOrGroup
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.extensions.toDomain

object UidUserOrGroupsToUserModels : (List<ProjectUserOrGroup>) -> List<UserModel> {

    /**
     * One UserModel per entry, in input order; an empty list maps to empty.
     */
    override fun invoke(userOrGroups: List<ProjectUserOrGroup>): List<UserModel> {
        return userOrGroups.map { it.toDomain() }
    }
}
