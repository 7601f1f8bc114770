/*
 * Turns a downloaded project-user JSON entity into a User: it passes the entity's role ids and uid
 * to the roles callback, then lets the repository convert it.
 */
package com.ixlebex.pgfoundation.feature.admin_internal.impl.repositories

import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.feature.misc.project.User
import com.ixlebex.pgfoundation.wire_internal.models.user.ProjectUserEntityJson

internal class ProjectUserToUserMapper(
    private val saveRolesCallback: (roles: List<String>, userUid: UserUid) -> Unit,
    private val repository: UserRepositoryImpl,
) : (ProjectUserEntityJson) -> User {
    override fun invoke(projectUserEntityJson: ProjectUserEntityJson): User {
        // Each invocation saves roles as a side effect.
        saveRolesCallback(
            projectUserEntityJson.roleIds,
            projectUserEntityJson.uid,
        )
        return repository.jsonToDbEntity(projectUserEntityJson)
    }
}
