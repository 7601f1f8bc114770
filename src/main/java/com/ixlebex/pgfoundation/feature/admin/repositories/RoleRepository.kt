/*
 * Declares read queries over roles keyed by role UID, by member group ID, or unfiltered, plus a
 * text search and an active-only listing. Single-key lookups return a OneQuery of RoleModel, while
 * multi-key and listing lookups return a ListQuery, some as RoleListModel.
 */
package com.ixlebex.pgfoundation.feature.admin.repositories

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.RoleUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.admin.models.role.RoleListModel
import com.ixlebex.pgfoundation.feature.admin.models.role.RoleMembersCount
import com.ixlebex.pgfoundation.feature.admin.models.role.RoleModel

interface RoleRepository {

    fun byMemberGroupId(groupId: OxygenUid): OneQuery<RoleModel>

    /**
     * Unlike the single byMemberGroupId, this plural form yields RoleListModel rather than
     * RoleModel.
     */
    fun byMemberGroupIds(groupIds: List<OxygenUid>): ListQuery<RoleListModel>

    fun byRoleUid(uid: RoleUid): OneQuery<RoleModel>

    fun byRoleUids(uids: List<RoleUid>): ListQuery<RoleModel>

    fun byRoleUidsWithList(uids: List<RoleUid>): ListQuery<RoleListModel>

    fun selectAll(): ListQuery<RoleModel>

    fun selectAllWithMembers(): ListQuery<RoleListModel>

    /**
     * Counts come back as separate RoleMembersCount rows, not inside a role model.
     */
    fun membersCount(): ListQuery<RoleMembersCount>

    fun selectAllWithMemberCount(): ListQuery<RoleListModel>

    fun selectQueriesRoles(searchQuery: String): ListQuery<RoleModel>

    fun selectAllActive(): ListQuery<RoleModel>
}
