/*
 * Builds the list of users, roles and companies that can be mentioned in an issue's comments. The
 * public entry point picks one of two strategies based on isProjectViewersSyncEnable. Each
 * strategy gathers identifier strings into one set: user uids, autodeskIds, and role or company
 * uids or memberGroupIds. It then resolves that set against the full user, role and company lists
 * to build an IssueCommentUsers. Without sync, what gets added depends on the current user's
 * permission level and on whether they are creator, assignee or watcher. With sync, the synced
 * project viewers decide it and no permission check is made.
 */
package com.ixlebex.pgfoundation.issues

import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.models.issues.GGIssueAssigneeTypeEnum
import com.ixlebex.pgfoundation.feature.admin.CurrentUserStore
import com.ixlebex.pgfoundation.feature.admin.UserStore
import com.ixlebex.pgfoundation.feature.admin.models.company.CompanyListModel
import com.ixlebex.pgfoundation.feature.admin.models.role.RoleListModel
import com.ixlebex.pgfoundation.feature.admin.models.user.UserModel
import com.ixlebex.pgfoundation.feature.admin.repositories.CompanyRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.RoleRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.UserRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.UserRoleRepository
import com.ixlebex.pgfoundation.feature.comments.repositories.CommentRepository
import com.ixlebex.pgfoundation.feature.issues.models.GGIssueProjectViewerModel
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueCommentViewerRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssuePermissionRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueProjectViewerRepository
import com.ixlebex.pgfoundation.feature.issues.repositories.GGIssueRepository
import com.ixlebex.pgfoundation.issues.models.IssueCommentUsers

class IssueUserCommentsDataSource (
    private val projectUid: ProjectUid,
    private val issueRepository: GGIssueRepository,
    private val userRepository: UserRepository,
    private val roleRepository: RoleRepository,
    private val companyRepository: CompanyRepository,
    private val userRoleRepository: UserRoleRepository,
    private val commentsRepository: CommentRepository,
    private val permissionsRepository: GGIssuePermissionRepository,
    private val viewersRepository: GGIssueCommentViewerRepository,
    private val userStore: UserStore,
    private val currentUserStore: CurrentUserStore,
    private val mentionersExpansion: Boolean,
    private val isProjectViewersSyncEnable: Boolean,
    private val issueProjectViewersRepository: GGIssueProjectViewerRepository
) {

    /**
     * Dispatches on isProjectViewersSyncEnable, which is fixed at construction, so the same
     * instance always uses the same strategy.
     */
    fun getMentionersForIssuesComments(issueUid: GGIssueUid): IssueCommentUsers {
        println("getMentionersForIssuesComments - isProjectViewersSyncEnable $isProjectViewersSyncEnable")
        return if(isProjectViewersSyncEnable) {
            getMentionersFromSyncForIssuesComments(issueUid)
        } else {
            getMentionersNoSyncForIssuesComments(issueUid)
        }
    }

    /**
     * Permission-gated path. Levels 0 and 1 get the narrowest results, level 2 widens them only
     * for issue participants, and levels 3 and 4 see every user, role and company.
     */
    private fun getMentionersNoSyncForIssuesComments(issueUid: GGIssueUid): IssueCommentUsers {
        val currentUser = userRepository.currentUser().maybe()

        // Falls back to level 0 when the user or their permissions are unknown
        val permissionLevel = currentUser?.let {
            permissionsRepository.getPermissions(it.autodeskId).maybe()
        }?.permissionLevelNumber ?: 0L

        val users = userStore.users()

        val roles = roleRepository.selectAllWithMembers().list()

        val companies = companyRepository.selectAllWithMembers().list()

        // The set mixes several kinds of identifiers. getMentionersUsers, getMentionersRoles and
        // getMentionersCompanies below each match on two identifier kinds, so the mix resolves
        // correctly.
        val mentioners = mutableSetOf<String>().apply {
            addAll(getCreatorAndAssigned(issueUid))
            addAll(getWatchers(issueUid))

            // This is computed after creator, assignees and watchers are added but before
            // commenters and the rest. Moving it later would let commenters or company members
            // count as participants. If the issue has no createdBy, getCreatorAndAssigned adds the
            // current user from currentUserStore, which normally makes this true.
            val isCreatorOrAssginedOrWatcher = contains(currentUser?.autodeskId?.uidString)

            addAll(
                getCommenters(
                    issueUid = issueUid.uidString,
                    users = users,
                    userPermissionLevel = permissionLevel,
                    mentionersExpansion = mentionersExpansion
                )
            )

            addAll(
                getViewersAndProjectAdmins(
                    issueUid,
                    users = users,
                    userPermissionLevel = permissionLevel,
                    mentionersExpansion = mentionersExpansion
                )
            )
            addAll(getOtherUsers(
                userLevelPermission = permissionLevel,
                isCreatorOrAssginedOrWatcher = isCreatorOrAssginedOrWatcher,
                users = users,
                currentUserCompany = currentUser?.company?.uid?.uidString
            ))

            addAll(getRoles(roles, permissionLevel, isCreatorOrAssginedOrWatcher))

            addAll(
                getCompanies(
                    allCompanies = companies,
                    userLevelPermission = permissionLevel,
                    isCreatorOrAssgined = isCreatorOrAssginedOrWatcher,
                    currentUserCompany = currentUser?.company?.uid?.uidString
                )
            )
        }

        // The results follow the order of the users, roles and companies lists, not the insertion
        // order of the mentioners set, so the sorting done inside the helpers does not affect the
        // output order.
        val mentionersUsers = getMentionersUsers(mentioners, users)
        val mentionersRoles = getMentionersRoles(mentioners, roles)
        val mentionersCompanies = getMentionersCompanies(mentioners, companies)
        return IssueCommentUsers(
            users = mentionersUsers,
            companies = mentionersCompanies,
            roles = mentionersRoles
        )
    }

    /**
     * Sync path: no permission level is read, and every project viewer, admin and participant is
     * always eligible.
     */
    private fun getMentionersFromSyncForIssuesComments(issueUid: GGIssueUid): IssueCommentUsers {
        val users = userStore.users()

        val roles = roleRepository.selectAllWithMembers().list()

        val companies = companyRepository.selectAllWithMembers().list()

        // Each viewer's subjectId may match a user's autodeskId, a role's memberGroupId or a
        // company's memberGroupId. The three sync helpers below each test one of these.
        val projectViewers = issueProjectViewersRepository.getViewers().list()

        val mentioners = mutableSetOf<String>().apply {
            addAll(getCreatorAndAssigned(issueUid))
            addAll(getAdminUers(users))
            addAll(getWatchers(issueUid))
            // The issue is fetched again in this call, as it is in getCreatorAndAssigned and
            // getWatchers.
            addAll(getAssignedCompanyOrRole(issueUid))
            addAll(getSyncProjectViewersIds(users, projectViewers))
            addAll(getSyncRolesIds(roles, projectViewers))
            addAll(getSyncCompaniesIds(companies, projectViewers))
        }

        val mentionersUsers = getMentionersUsers(mentioners, users)
        val mentionersRoles = getMentionersRoles(mentioners, roles)
        val mentionersCompanies = getMentionersCompanies(mentioners, companies)
        return IssueCommentUsers(
            users = mentionersUsers,
            companies = mentionersCompanies,
            roles = mentionersRoles
        )
    }

    /**
     * Assignees of every type are added by uid, so assigned roles and companies later match
     * getMentionersRoles and getMentionersCompanies through their uid.
     */
    private fun getCreatorAndAssigned(issueUid: GGIssueUid): Set<String> {
        val issue = issueRepository.getIssue(issueUid).maybe()
        val result = mutableSetOf<String>()
        issue?.createdBy?.let { createdBy ->
            result.add(createdBy)
        } ?: kotlin.run {
            // Applies only when the issue is missing or has no createdBy. The current user is then
            // treated as the creator.
            currentUserStore.currentUser()?.run {
                result.add(this.autodeskId.uidString)
            }
        }
        issue?.assignees?.let {
            result.addAll(it.map { it.uid.uidString })
        }
        return result
    }

    private fun getAdminUers(users: List<UserModel>): Set<String> {
        return getProjectAdminUsers(users).sortedAlphabetically().map { it.autodeskId.uidString }.toSet()
    }

    /**
     * Expands company and role assignees into their member users. Other assignee types are skipped
     * here, since getCreatorAndAssigned already adds them.
     */
    private fun getAssignedCompanyOrRole(issueUid: GGIssueUid): Set<String> {
        val issue = issueRepository.getIssue(issueUid).maybe()
        val result = mutableSetOf<String>()
        issue?.assignees?.let {
            it.forEach { assignedItemModel ->
                if(assignedItemModel.type == GGIssueAssigneeTypeEnum.COMPANY) {
                    val users = userRepository.usersBy(
                        emptyList(),
                        listOf(assignedItemModel.uid),
                        emptyList()
                    ).list()
                    // Members are added by uid, not autodeskId, which is why getMentionersUsers
                    // matches both.
                    result.addAll(users.map { it.uid.uidString })
                } else if(assignedItemModel.type == GGIssueAssigneeTypeEnum.ROLE) {
                    val users = userRepository.usersBy(
                        emptyList(),
                        emptyList(),
                        listOf(assignedItemModel.uid)
                    ).list()
                    result.addAll(users.map { it.uid.uidString })
                }
            }
        }
        return result
    }

    /**
     * Returns an empty set when the issue or its watchers list is missing.
     */
    private fun getWatchers(issueUid: GGIssueUid): Set<String> {
        val issue = issueRepository.getIssue(issueUid).maybe()
        issue?.watchers?.let { watchersList ->
            return watchersList.sortedAlphabetically().map { it.autodeskId.uidString }.toSet()
        }
        return emptySet()
    }

    private fun getCommenters(
        issueUid: String,
        users: List<UserModel>,
        userPermissionLevel: Long,
        mentionersExpansion: Boolean
    ): Set<String> {
        // A level of 1 or below, including the default 0 for an unknown user, hides commenters
        // unless mentionersExpansion is on. For example, level 1 with expansion off returns an
        // empty set, while level 1 with expansion on returns the commenters.
        val lowerLevel = userPermissionLevel <= 1L
        if (lowerLevel && !mentionersExpansion) {
            return emptySet()
        }
        val comments = commentsRepository.forDestinationSorted(issueUid).list()
        val commenters = mutableListOf<UserModel>()
        comments.forEach { comment ->
            val user = users.firstOrNull { it -> comment.createdBy == it.autodeskId.uidString }
            user?.let { it ->
                commenters.add(it)
            }
        }
        return commenters.sortedAlphabetically().map { it.autodeskId.uidString }.toSet()
    }

    private fun getOtherUsers(
        userLevelPermission: Long,
        isCreatorOrAssginedOrWatcher: Boolean,
        users: List<UserModel>,
        currentUserCompany: String?
    ): Set<String> {
        // Example: at level 2, a user who is not creator, assignee or watcher gets only colleagues
        // from their own company. At level 3 they would get all users. Levels 0, 1 and any other
        // value fall to the own-company branch.
        return when{
            userLevelPermission == 2L -> {
                if (isCreatorOrAssginedOrWatcher) {
                    getAllUsers(users)
                } else {
                    getUsersOwnCompany(users, currentUserCompany)
                }
            }
            userLevelPermission == 3L || userLevelPermission == 4L -> {
                getAllUsers(users)
            }
            else -> {
                getUsersOwnCompany(users, currentUserCompany)
            }
        }
    }

    private fun getAllUsers(users: List<UserModel>): Set<String> {
        return users.sortedAlphabetically().map { it.autodeskId.uidString }.toSet()
    }

    /**
     * A user without a company is never included.
     */
    private fun getUsersOwnCompany(users: List<UserModel>, company: String?): Set<String> {
        val companyUserList = mutableListOf<UserModel>()
        users.forEach {
            if(it.company != null && it.company?.uid?.uidString == company) {
                companyUserList.add(it)
            }
        }
        return companyUserList.sortedAlphabetically().map { it.autodeskId.uidString }.toSet()
    }

    private fun getViewersAndProjectAdmins(
        issueUid: GGIssueUid,
        users: List<UserModel>,
        userPermissionLevel: Long,
        mentionersExpansion: Boolean
    ): Set<String> {
        // Uses the same gate as getCommenters: low levels see no viewers or admins unless
        // mentionersExpansion is set.
        if (userPermissionLevel <= 1L && !mentionersExpansion) {
            return emptySet()
        }
        val projectAdmins = getProjectAdminUsers(users)
        val viewers = getAllViewers(issueUid, users)
        return (projectAdmins + viewers)
            .sortedAlphabetically()
            .map { it.autodeskId.uidString }
            .toSet()
    }

    private fun getSyncProjectViewersIds(
        users: List<UserModel>,
        projectViewers: List<GGIssueProjectViewerModel>
    ): Set<String> {
        return getAllSyncProjectViewers(users, projectViewers)
            .map { it.autodeskId.uidString }
            .toSet()
    }

    private fun getAllViewers(issueUid: GGIssueUid, users: List<UserModel>): List<UserModel> {
        // Each entry returned for the issue is itself a list, so the result is flattened into a
        // single list of viewer uid strings.
        val viewersUids = viewersRepository.selectAllCommentViewers(issueUid).list().flatten()
        val viewers = mutableListOf<UserModel>()
        viewersUids.forEach { uid ->
            users.firstOrNull { it.autodeskId.uidString == uid }?.let {
                viewers.add(it)
            }
        }
        return viewers.sortedAlphabetically()
    }

    private fun getProjectAdminUsers(users: List<UserModel>): List<UserModel> {
        val projectAdmins = users.filter { it.projectAdmin }
        return projectAdmins.sortedAlphabetically()
    }

    private fun getAllSyncProjectViewers(
        users: List<UserModel>,
        projectViewers: List<GGIssueProjectViewerModel>
    ): List<UserModel> {
        val viewers = mutableListOf<UserModel>()
        projectViewers.forEach { viewer ->
            users.firstOrNull { it.autodeskId.uidString == viewer.subjectId.uidString }?.let {
                viewers.add(it)
            }
        }
        return viewers.sortedAlphabetically()
    }

    /**
     * Returns both the matched roles' memberGroupIds and the uids of their members. The list can
     * hold duplicates when several viewers map to the same role, and the caller's set removes
     * them.
     */
    private fun getSyncRolesIds(
        allRoles: List<RoleListModel>,
        projectViewers: List<GGIssueProjectViewerModel>
    ): List<String> {
        val rolesUids = mutableSetOf<OxygenUid>()

        val viewersRoles = mutableListOf<RoleListModel>()
        projectViewers.forEach { viewer ->
            allRoles.firstOrNull {
                it.memberGroupId?.uidString == viewer.subjectId.uidString
            }?.let {
                viewersRoles.add(it)
            }
        }

        val sortedViewersRoles = viewersRoles.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name })
        // Collects each role's memberGroupId into rolesUids as a side effect of mapping, and roles
        // whose memberGroupId is null are skipped in both places.
        val projectRoles = sortedViewersRoles.mapNotNull {
            it.memberGroupId?.let { uid ->
                rolesUids.add(uid)
            }

            it.memberGroupId?.uidString
        }

        // Role member groups go in the third list. If no role matched, an empty list is passed.
        val rolesMembers = userRepository.usersBy(
            emptyList(),
            emptyList(),
            rolesUids.toList()
        ).list().map { it.uid.uidString }
        println("$$$ rolesUids = $rolesUids")
        println("$$$ rolesMembers = $rolesMembers")
        println("$$$ projectRoles = $projectRoles")
        return (projectRoles + rolesMembers)
    }

    private fun getRoles(
        allRoles: List<RoleListModel>,
        userLevelPermission: Long,
        isCreatorOrAssgined: Boolean
    ): List<String> {
        // Level 2 gets every role only when the user is creator, assignee or watcher, and levels 3
        // and 4 always get every role. Any other level, including 0 and 1, gets none.
        var relevantRoles = allRoles
        when {
            userLevelPermission == 2L -> {
                relevantRoles = if(isCreatorOrAssgined) relevantRoles else listOf()
            }
            userLevelPermission == 3L || userLevelPermission == 4L -> {}
            else -> {
                relevantRoles = listOf()
            }
        }
        // Returns memberGroupIds, and roles without one are dropped.
        return relevantRoles.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name }).mapNotNull {
            it.memberGroupId?.uidString
        }
    }

    /**
     * Works like getSyncRolesIds, but for companies: company member groups go in the second list
     * of usersBy.
     */
    private fun getSyncCompaniesIds(
        allCompanies: List<CompanyListModel>,
        projectViewers: List<GGIssueProjectViewerModel>
    ): List<String> {
        val subjectIds = mutableSetOf<OxygenUid>()

        val viewersCompany = mutableListOf<CompanyListModel>()
        projectViewers.forEach { viewer ->
            allCompanies.firstOrNull {
                it.memberGroupId?.uidString == viewer.subjectId.uidString

            }?.let {
                viewersCompany.add(it)
            }
        }

        val sortedViewersCompany = viewersCompany.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name })
        val projectCompanies = sortedViewersCompany.mapNotNull {
            it.memberGroupId?.let { uid ->
                subjectIds.add(uid)
            }

            it.memberGroupId?.uidString
        }

        val companyMembers = userRepository.usersBy(
            emptyList(),
            subjectIds.toList(),
            emptyList()
        ).list().map { it.uid.uidString }
        return (projectCompanies + companyMembers)
    }

    private fun getCompanies(
        allCompanies: List<CompanyListModel>,
        userLevelPermission: Long?,
        isCreatorOrAssgined: Boolean,
        currentUserCompany: String?
    ): List<String> {
        // Level 1 and non-participants at level 2 keep only the company whose uid equals the
        // current user's company uid. Unlike getOtherUsers, level 0 and unknown levels get no
        // companies at all.
        var relevantCompanies = allCompanies
        when(userLevelPermission) {
            1L -> {
                relevantCompanies = relevantCompanies.filter {
                    it.uid.uidString == currentUserCompany}
            }
            2L -> {
                relevantCompanies = if(isCreatorOrAssgined) relevantCompanies else
                    relevantCompanies.filter {it.uid.uidString == currentUserCompany}
            }
            3L -> {}
            4L -> {}
            else -> {
                relevantCompanies = listOf()
            }

        }

        // Filtering compares each company's uid, but the result returns its memberGroupId.
        // Companies with a null name sort first because they sort as the empty string.
        return relevantCompanies.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name ?: "" }).mapNotNull {
            it.memberGroupId?.uidString
        }
    }

    private fun getMentionersCompanies(
        uids: Set<String>,
        companies: List<CompanyListModel>
    ): List<CompanyListModel> {
        // A company is selected if either its uid (from the assignees) or its memberGroupId (from
        // getCompanies or sync) is in the set.
        return companies.filter {
            uids.contains(it.uid.uidString) || uids.contains(it.memberGroupId?.uidString)
        }
    }

    private fun getMentionersRoles(
        uids: Set<String>,
        roles: List<RoleListModel>
    ): List<RoleListModel> {
        return roles.filter {
            uids.contains(it.uid.uidString) || uids.contains(it.memberGroupId?.uidString)
        }
    }

    private fun getMentionersUsers(
        uids: Set<String>,
        users: List<UserModel>
    ): List<UserModel> {
        // Users are added by autodeskId from most helpers but by uid from usersBy results, so both
        // keys are checked.
        return users.filter { uids.contains(it.uid.uidString)
                || uids.contains(it.autodeskId.uidString)
        }
    }

    /**
     * Case-insensitive sort by name, and null names are treated as the empty string so they come
     * first.
     */
    private fun List<UserModel>.sortedAlphabetically(): List<UserModel> {
        return this.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name ?: "" })
    }
}
