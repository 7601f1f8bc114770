/*
 * Converts admin user models into domain users for the repository's project and keys them by
 * autodeskId; when two users share an id, associateBy keeps the later one.
 */
package com.ixlebex.android.components.acsRfis

import com.ixlebex.android.domain.extensions.toDomainUser
import com.ixlebex.pgfoundation.feature.admin.models.user.UserModel

internal class UsersByIdMapper(private val repository: AcsRfiRepository) : (List<UserModel>) -> Map<String, com.ixlebex.android.domain.model.UserModel.Build.User> {
    override fun invoke(users: List<UserModel>): Map<String, com.ixlebex.android.domain.model.UserModel.Build.User> {
        return users.map { it.toDomainUser(repository.projectUid) }.associateBy { user -> user.autodeskId }
    }
}
