/*
 * Pairs each user model with the project-user uid whose autodeskId matches the model's autodeskId
 * string, and drops models that have no matching project user; the output keeps userModels order.
 */
package com.ixlebex.android.fieldreports

import com.ixlebex.android.core.entities.ProjectUserEntity
import com.ixlebex.pgfoundation.feature.admin.models.user.UserModel

class PgUidUserModelMapper(
    private val userModels: List<UserModel>
) : (List<ProjectUserEntity>) -> List<PGUidWithUserModel> {
    override fun invoke(projectUserList: List<ProjectUserEntity>): List<PGUidWithUserModel> {
        // If two project users share an autodeskId, the later one's uid wins.
        val autoDeskIDToPgUidMap = projectUserList.associate { it.autodeskId to it.uid }
        return userModels.mapNotNull {
            val uid = autoDeskIDToPgUidMap[it.autodeskId.uidString]
            if (uid != null) {
                PGUidWithUserModel(uid, it)
            } else {
                null
            }
        }
    }
}
