package com.ixlebex.android.repository

import com.ixlebex.android.dmodel.dao.GroupUserDao
import com.ixlebex.android.dmodel.dao.GroupWithMembershipCountDao
import com.ixlebex.android.dmodel.dao.ProjectUserOrGroupDao
import com.ixlebex.android.dmodel.dao.RoleDao
import com.ixlebex.android.dmodel.dao.UserGroupsDao
import com.ixlebex.android.dmodel.mapper.query.BasicConjunction
import com.ixlebex.android.dmodel.mapper.query.BasicOrder
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.dmodel.mapper.query.Selection
import com.ixlebex.android.dmodel.mapper.query.SqlQuery
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.extensions.toDomain
import com.ixlebex.android.helpers.contentupdates.LiveQueryFactory
import io.reactivex.Flowable

/**
 * The users and groups of an IXLEBEX project, read live from the app's own database (the users
 * and groups view, group users, group member counts, roles).
 */
class PGUserRepository(
    private val liveQueryFactoryProvider: () -> LiveQueryFactory,
    private val projectUid: String,
    private val projectUserDao: ProjectUserOrGroupDao,
    private val groupUserDao: GroupUserDao,
    val groupWithMembershipCountDao: GroupWithMembershipCountDao,
    private val rolesDao: RoleDao,
    private val userGroupsDao: UserGroupsDao
) {

    /** Built on first use; ValidUsers watches the users and groups view through it. */
    val queryFactory: LiveQueryFactory by lazy { liveQueryFactoryProvider() }

    /**
     * The project's users (and groups, with [includeGroups]) whose name or email contains
     * [searchQuery], ordered by name with [pinnedToTopUserId] first. Restricted users and removed
     * users are left out unless asked for.
     */
    fun getUsersFromPGDB(
        pinnedToTopUserId: String?,
        includeGroups: Boolean,
        includeRestrictedUsers: Boolean,
        includeRemovedUsers: Boolean,
        searchQuery: CharSequence = ""
    ): Flowable<List<UserModel>> {
        val selection = lazy {
            val clauses = mutableListOf<Selection>(BasicSelection.`is`("project_uid", projectUid))
            if (!includeGroups) clauses.add(BasicSelection.`is`("associator_type", "user"))
            if (!includeRestrictedUsers) clauses.add(BasicSelection.`is`("is_restricted", "0"))
            if (!includeRemovedUsers) {
                clauses.add(BasicSelection.`is`("deleted", "0"))
                clauses.add(BasicConjunction.or(
                    BasicSelection.raw("status IS NULL"),
                    BasicSelection.isNot("status", "removed")))
            }
            if (searchQuery.isNotEmpty()) {
                clauses.add(nameOrEmailContains(searchQuery.toString(), "first_name", "last_name", "email", "group_name"))
            }
            BasicConjunction.and(clauses)
        }
        val baseQuery = lazy { UsersBaseQuery(lazy { UsersNameOrder(pinnedToTopUserId.orEmpty())() })() }
        return ValidUsers(selection, baseQuery, this)()
            .map(ProjectUserOrGroupsToUserModels::invoke)
    }

    /**
     * The users of [projectUid] whose name or email contains [searchQuery], narrowed to the
     * members of [groupUid] and the holders of [roleUid] when given; removed users only with
     * [includeRemovedUsers].
     */
    fun getUsersFromPGDB(
        searchQuery: CharSequence = "",
        projectUid: String,
        groupUid: String? = null,
        roleUid: String? = null,
        includeRemovedUsers: Boolean
    ): Flowable<List<UserModel>> {
        val clauses = mutableListOf<Selection>(BasicSelection.`is`("project_uid", projectUid))
        groupUid?.let { clauses.add(BasicSelection.`is`("group_uid", it)) }
        roleUid?.let { clauses.add(BasicSelection.`is`("role_uid", it)) }
        if (!includeRemovedUsers) {
            clauses.add(BasicConjunction.or(
                BasicSelection.raw("status IS NULL"),
                BasicSelection.isNot("status", "removed")))
        }
        if (searchQuery.isNotEmpty()) {
            clauses.add(nameOrEmailContains(searchQuery.toString(), "first_name", "last_name", "email"))
        }
        val query = SqlQuery.withWhere(BasicConjunction.and(clauses))
            .order(BasicOrder.ascCollateNocase("COALESCE(first_name, email)"))
            .groupBy("user_id")
        return groupUserDao.fetchListOnQuery(query)
            .map(GroupUsersToUserModels::invoke)
    }

    /** The users and groups with these uids, each once. */
    fun getUsersByUidsFromAndroid(uids: List<String>): Flowable<List<UserModel>> =
        projectUserDao.fetchListByUserOrGroupUids(*uids.toTypedArray())
            .map(UidUserOrGroupsToUserModels::invoke)

    /** The user (or group) [userUid] of [projectUid]; emits nothing while there is no such row. */
    fun getUserFromAndroid(userUid: String, projectUid: String): Flowable<UserModel> =
        projectUserDao.fetchListOnSelection(BasicConjunction.and(
            BasicSelection.`is`("uid", userUid),
            BasicSelection.`is`("project_uid", projectUid)))
            .concatMapIterable { rows -> rows.take(1) }
            .map<UserModel> { it.toDomain() }

    /** The project's groups (not deleted) whose name contains [searchQuery], by name. */
    fun getGroupsFromAndroid(searchQuery: CharSequence, projectUid: String): Flowable<List<UserModel>> {
        val clauses = mutableListOf<Selection>(BasicSelection.`is`("project_uid", projectUid))
        if (searchQuery.isNotEmpty()) clauses.add(BasicSelection.search("name", searchQuery.toString()))
        return groupWithMembershipCountDao.fetchListOnQuery(
            SqlQuery.withWhere(BasicConjunction.and(clauses))
                .order(BasicOrder.ascCollateNocase("name")))
            .map(GroupMembershipsToUsers(projectUid)::invoke)
    }

    fun role(roleUid: String) = rolesDao.fetchRole(roleUid).toObservable()

    fun userGroups(userUid: String, projectUid: String) =
        userGroupsDao.fetchUserGroups(projectUid, userUid).toObservable()

    private fun nameOrEmailContains(search: String, vararg fields: String): Selection =
        BasicConjunction.or(fields.map { BasicSelection.search(it, search) as Selection })
}
