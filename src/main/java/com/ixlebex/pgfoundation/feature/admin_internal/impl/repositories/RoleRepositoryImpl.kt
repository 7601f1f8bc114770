/*
 * Keeps a project's roles in a local SQLDelight table and exposes them as ListQuery or OneQuery
 * wrappers around the generated RoleQueries. Writes come from single upserts, from server JSON
 * that is converted and passed to the base class's saveFromServer, and from uid-based or full
 * deletes. Each read hands the generated query one of three mappers, so rows become RoleModel,
 * RoleListModel or RoleMembersCount.
 */
package com.ixlebex.pgfoundation.feature.admin_internal.impl.repositories

import app.cash.sqldelight.Transacter
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.RoleUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.admin.models.role.RoleListModel
import com.ixlebex.pgfoundation.feature.admin.models.role.RoleMembersCount
import com.ixlebex.pgfoundation.feature.admin.models.role.RoleModel
import com.ixlebex.pgfoundation.feature.admin.repositories.RoleRepository
import com.ixlebex.pgfoundation.feature.admin_internal.models.extensions.role.convert
import com.ixlebex.pgfoundation.feature.misc.project.Role
import com.ixlebex.pgfoundation.feature.misc.project.RoleQueries
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.role.RoleJson

class RoleRepositoryImpl(
    projectUid: ProjectUid,
    private val roleQueries: RoleQueries
) : ProjectScopedRepository<Role>(projectUid), RoleRepository {

    /**
     * The generated query object doubles as the Transacter, so transactions the base class opens
     * run on the same database as these queries.
     */
    override val transacter: Transacter = roleQueries

    override fun upsert(item: Role) {
        roleQueries.upsert(item)
    }

    fun saveResponse(rolesJson: List<RoleJson>) {
        // Each RoleJson is converted to a Role row before the rows are handed to saveFromServer.
        saveFromServer(rolesJson.lazyMap { it.convert() })
    }

    fun deleteAll() = roleQueries.deleteAll()

    override fun selectAll() = ListQuery(roleQueries.selectAll(::roleModelMapper))

    override fun selectAllActive() = ListQuery(roleQueries.selectAllActive(::roleModelMapper))

    override fun byRoleUid(uid: RoleUid) = OneQuery(roleQueries.byRoleUid(uid, ::roleModelMapper))

    override fun byMemberGroupId(groupId: OxygenUid) =
        OneQuery(roleQueries.byMemberGroupId(groupId, ::roleModelMapper))

    override fun selectQueriesRoles(searchQuery: String) = ListQuery(
        roleQueries.selectQueriedRoles(searchQuery, ::roleModelMapper)
    )

    /**
     * Rows from this query carry a member count, so they use the list mapper rather than
     * roleModelMapper.
     */
    override fun byMemberGroupIds(groupIds: List<OxygenUid>) = ListQuery(
        roleQueries.byMemberGroupIds(groupIds, ::roleListModelMapper)
    )

    override fun selectAllWithMembers() = ListQuery(
        roleQueries.selectAllWithMembers(::roleListModelMapper)
    )

    override fun selectAllWithMemberCount() = ListQuery(
        roleQueries.selectAllWithMemberCount(::roleListModelMapper)
    )

    override fun membersCount() = ListQuery(
        roleQueries.roleMembersCount(::roleMembersCountMapper)
    )

    override fun byRoleUids(uids: List<RoleUid>) = ListQuery(
        roleQueries.byRoleUids(uids, ::roleModelMapper)
    )

    override fun byRoleUidsWithList(uids: List<RoleUid>) = ListQuery(
        roleQueries.byRoleUidsWithList(uids, ::roleListModelMapper)
    )

    /**
     * The uids and the delete query are both passed to the base class's chunkedTransaction, which
     * performs the deletes.
     */
    fun deleteRoles(roleUids: Collection<RoleUid>) =
        chunkedTransaction(roleUids, roleQueries::delete)

    fun selectAllUids() =
        ListQuery(roleQueries.selectAllUids())

    /**
     * Parameter order must match the column order the generated queries pass. Status stays a raw
     * string.
     */
    @Suppress("LongParameterList")
    internal fun roleModelMapper(
        uid: RoleUid,
        name: String,
        createdAt: AbsoluteDateTime,
        updatedAt: AbsoluteDateTime,
        status: String,
        memberGroupId: OxygenUid?
    ) = RoleModel(
        uid,
        name,
        createdAt,
        updatedAt,
        status,
        memberGroupId
    )

    /**
     * Members arrives from SQL as a Long and is narrowed with toInt. A count above Int.MAX_VALUE
     * would wrap, so 2147483648 would become -2147483648.
     */
    @Suppress("LongParameterList")
    internal fun roleListModelMapper(
        uid: RoleUid,
        name: String,
        status: String,
        memberGroupId: OxygenUid?,
        members: Long
    ) =
        RoleListModel(
            uid,
            name,
            status,
            memberGroupId,
            members.toInt()
        )

    /**
     * Unlike roleListModelMapper, this mapper keeps the count as a Long.
     */
    internal fun roleMembersCountMapper(uid: RoleUid, memberCount: Long) =
        RoleMembersCount(uid, memberCount)
}
