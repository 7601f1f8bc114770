/*
 * Stores and reads one project's user-to-role assignments through the SQLDelight queries object,
 * which also acts as the transacter for the project-scoped base class. syncWithServer replaces a
 * user's stored roles with the server's list. The read methods wrap generated queries in ListQuery
 * and map rows either to UserRoleModel or to member group ids.
 */
package com.ixlebex.pgfoundation.feature.admin_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.RoleUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.feature.admin.models.user.UserRoleModel
import com.ixlebex.pgfoundation.feature.admin.repositories.UserRoleRepository
import com.ixlebex.pgfoundation.feature.misc.project.UserRole
import com.ixlebex.pgfoundation.feature.misc.project.UserRoleQueries
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.util_internal.lazyMap

internal class UserRoleRepositoryImpl(
    projectUid: ProjectUid,
    private val userRoleQueries: UserRoleQueries
) : ProjectScopedRepository<UserRole>(projectUid), UserRoleRepository {

    override val transacter: Transacter = userRoleQueries

    override fun upsert(item: UserRole) = userRoleQueries.upsert(item)

    fun deleteAll() = userRoleQueries.deleteAll()

    /**
     * Deletes the given users' role rows in chunks rather than in one statement.
     */
    fun delete(userUids: Collection<UserUid>) = chunkedTransaction(userUids, userRoleQueries::delete)

    /**
     * Example: roles ["a","b"] for user u run deleteByUserUid(u) and then two upserts; an empty
     * list only clears u's roles.
     */
    fun syncWithServer(userRoles: List<String>, userUid: UserUid) {
        userRoles
            .lazyMap { role -> UserRole(userUid, RoleUid(role)) }
            .let { roles ->
                userRoleQueries.deleteByUserUid(userUid)
                roles.forEach(::upsert)
            }
    }

    override fun getRolesByUserId(uid: UserUid): ListQuery<UserRoleModel> = ListQuery(
        userRoleQueries.selectAllByUserUid(uid, ::userRoleModelMapper)
    )

    override fun getRoleMemberGroupIdsByUserId(uid: UserUid): ListQuery<OxygenUid> = ListQuery(
        userRoleQueries.getRoleMemberGroupIdByUserUid(uid) { memberGroupId -> memberGroupId!! }
    )

    private fun userRoleModelMapper(userUid: UserUid, roleUid: RoleUid) = UserRoleModel(
        userUid = userUid,
        roleUid = roleUid
    )
}
