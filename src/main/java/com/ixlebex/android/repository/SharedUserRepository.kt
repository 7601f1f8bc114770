/*
 * Serves user, group and team-member data to the app by picking, on each call, either the IxleBex
 * database repository or the ACC repository, based on the project mode given at construction. Both
 * back ends are built lazily through provider functions, so a side that is never queried is never
 * created. Most methods forward their arguments and return the back end's RxJava stream; for the
 * ACC side they first build a status filter and a user query. Team detail screens use
 * getTeamUserDetails, which loads the user through getUser and flattens it into a
 * TeamUserDetailsModel, filling missing values with a placeholder string from resources.
 */
package com.ixlebex.android.repository

import android.content.res.Resources

import com.ixlebex.android.core.entities.visitors.usermodel.DisplayNameVisitor
import com.ixlebex.android.core.util.UserUtils
import com.ixlebex.android.dmodel.Role
import com.ixlebex.android.dmodel.groups.UserGroupsView
import com.ixlebex.android.domain.extensions.toDomain
import com.ixlebex.android.domain.extensions.toDomainUser
import com.ixlebex.android.domain.model.TeamDetailPayload
import com.ixlebex.android.domain.model.TeamUserDetailsModel
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.android.R
import com.ixlebex.android.extensions.toUserGroupDomain
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.models.user.UserStatus
import com.ixlebex.pgfoundation.feature.admin.models.user.MemberModel
import com.ixlebex.pgfoundation.utility.Optional

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.functions.Function3

/**
 * Routes each user query to the IxleBex or the ACC repository by the projectMode fixed at
 * construction. Some methods ignore the mode and always use one side.
 */
class SharedUserRepository(
    private val accUserRepositoryProvider: () -> AccUserRepository,
    private val pgUserRepositoryProvider: () -> PGUserRepository,
    private val projectMode: ProjectMode,
    private val projectUid: ProjectUid,
    private val resources: Resources
) : UserRepository {

    /**
     * Kotlin's default lazy is synchronized, so each provider runs at most once, on first access,
     * even if several threads touch the property at the same time.
     */
    private val accRepository by lazy { accUserRepositoryProvider() }
    private val pgRepository by lazy { pgUserRepositoryProvider() }


    override fun getUsers(
        pinnedToTopUserId: String?,
        includeGroups: Boolean,
        includeRoles: Boolean,
        includeCompanies: Boolean,
        includeRestrictedUsers: Boolean,
        includeRemovedUsers: Boolean,
        searchQuery: CharSequence
    ): Flowable<List<UserModel>> {
        // Each path reads only the flags it supports. IXLEBEX ignores includeRoles and
        // includeCompanies; the other path ignores pinnedToTopUserId, includeGroups and
        // includeRestrictedUsers. includeRemovedUsers picks the ACC status set.
        return if (projectMode == ProjectMode.IXLEBEX) {
            pgRepository.getUsersFromPGDB(
                pinnedToTopUserId,
                includeGroups,
                includeRestrictedUsers,
                includeRemovedUsers,
                searchQuery
            )
        } else {
            // The status set and the user query are built when getUsers is called, not when the
            // returned Flowable is subscribed.
            accRepository.getUsersFromPgf(
                includeRoles,
                includeCompanies,
                searchQuery,
                accRepository.userRepository.users(accRepository.getUserStatuses(includeRemovedUsers))
            )
        }
    }

    /**
     * The projectUid parameter shadows the constructor property of the same name, so in this
     * method it means the String argument, not the ProjectUid.
     */
    override fun getUsers(
        searchQuery: CharSequence,
        projectUid: String,
        groupUid: String?,
        roleUid: String?,
        includeRemovedUsers: Boolean
    ): Flowable<List<UserModel>> {
        return if (projectMode == ProjectMode.IXLEBEX) {
            pgRepository.getUsersFromPGDB(searchQuery, projectUid, groupUid, roleUid, includeRemovedUsers)
        } else {
            // Roles and companies are always excluded here. projectUid, groupUid and roleUid only
            // filter the IXLEBEX path.
            accRepository.getUsersFromPgf(false, false, searchQuery,
                accRepository.userRepository.users(accRepository.getUserStatuses(includeRemovedUsers)))
        }
    }

    /**
     * The named arguments leave every other getUsersFromPGDB parameter at its default, so there is
     * no search, pinning or group filter here.
     */
    override fun getAllPGUsers(
        projectUid: String,
        includeRemovedUsers: Boolean
    ): Flowable<List<UserModel>> {
        // Always the IxleBex database, whatever projectMode is.
        return pgRepository.getUsersFromPGDB(projectUid = projectUid, includeRemovedUsers = includeRemovedUsers)
    }


    /**
     * Build-user lookups by OxygenUid go to the ACC side in both modes.
     */
    override fun getGGUserByOxygenUid(id: OxygenUid): Maybe<UserModel.Build.User> {
        return accRepository.getGGUserByOxygenUid(id)
    }

    override fun getAllGGUsersByOxygenUids(
        uids: List<OxygenUid>,
        includeExternalUsers: Boolean
    ): Flowable<List<UserModel.Build.User>> {
        return accRepository.getAllGGUsersByOxygenUids(uids, includeExternalUsers)
    }

    /**
     * Goes to the IxleBex side in both modes, even for ACC projects.
     */
    override fun getUsersFromPG(pgUserUids: List<String>): Flowable<List<UserModel>> {
        return pgRepository.getUsersByUidsFromAndroid(pgUserUids)
    }


    override fun getAccUsers(
        includeRoles: Boolean,
        includeCompanies: Boolean,
        includeRemovedUsers: Boolean,
        searchQuery: CharSequence
    ): Flowable<List<UserModel.Build>> {
        // The cast assumes the ACC path emits only UserModel.Build elements; any other element
        // makes the mapper throw ClassCastException, which RxJava passes on as an error on the
        // stream.
        return accRepository.getUsersFromPgf(
            includeRoles,
            includeCompanies,
            searchQuery,
            accRepository.userRepository.users(accRepository.getUserStatuses(includeRemovedUsers))
        ).map { models -> models.map { it as UserModel.Build } }
    }

    override fun getUsersForRfis(
        pinnedToTopUserId: String?,
        includeGroups: Boolean,
        includeRoles: Boolean,
        includeCompanies: Boolean,
        includeRestrictedUsers: Boolean,
        includeRemovedUsers: Boolean,
        searchQuery: CharSequence
    ): Flowable<List<UserModel>> {
        // The ACC side handles RFI user lists in both modes and receives every flag unchanged.
        return accRepository.getUsersForRfis(pinnedToTopUserId,
            includeGroups,
            includeRoles,
            includeCompanies,
            includeRestrictedUsers,
            includeRemovedUsers,
            searchQuery)
    }

    override fun getUsersThatCreatedRfis(
        userUids: List<String>,
        includeRemovedUsers: Boolean
    ): Flowable<List<UserModel>> {
        return if (projectMode == ProjectMode.IXLEBEX) {
            // The IXLEBEX path loads exactly the given uids and ignores includeRemovedUsers.
            pgRepository.getUsersByUidsFromAndroid(userUids)
        } else {
            accRepository.getUsersWhoCreatedRFIs(userUids, includeRemovedUsers)
        }
    }


    override fun getUsersThatCreatedRfis(
        pinnedToTopUserId: String?,
        includeGroups: Boolean,
        includeRoles: Boolean,
        includeCompanies: Boolean,
        includeRestrictedUsers: Boolean,
        includeRemovedUsers: Boolean
    ): Flowable<List<UserModel>> {
        return if (projectMode == ProjectMode.IXLEBEX) {
            // No search query is passed, so the IxleBex lookup uses its default for that
            // parameter.
            pgRepository.getUsersFromPGDB(
                pinnedToTopUserId,
                includeGroups,
                includeRestrictedUsers,
                includeRemovedUsers
            )
        } else {
            // Uses the rfiCreatedUsers query instead of users, and the named userQuery argument
            // skips the search parameter, so results are not filtered by text.
            accRepository.getUsersFromPgf(
                includeRoles,
                includeCompanies,
                userQuery = accRepository.userRepository.rfiCreatedUsers(accRepository.getUserStatuses(includeRemovedUsers)))
        }
    }

    override fun getUser(userUid: String, projectUid: String): Flowable<UserModel> {
        // Only the IXLEBEX path scopes the lookup to projectUid; the ACC path finds the user by
        // userUid alone.
        return if (projectMode == ProjectMode.IXLEBEX)
            pgRepository.getUserFromAndroid(userUid, projectUid)
        else accRepository.getUserFromPgf(userUid)
    }

    override fun getGroups(searchQuery: CharSequence, projectUid: String): Flowable<List<UserModel>> {
        // The ACC path ignores both searchQuery and projectUid and returns its whole group list.
        return if (projectMode == ProjectMode.IXLEBEX)
            pgRepository.getGroupsFromAndroid(searchQuery, projectUid)
        else accRepository.getGroupsFromPgf()
    }

    override fun getGroup(groupUid: String, projectUid: String): Observable<Optional<UserModel.IxleBex.Group>> {
        // Groups are always read from the IxleBex membership-count DAO, whatever the mode.
        return pgRepository.groupWithMembershipCountDao.fetchGroupWithMembershipCount(projectUid,
            groupUid).toObservable().map {
            var group: Optional<UserModel.IxleBex.Group> = Optional.None
            // An empty DAO result passes through as Optional.None; a present row is turned into
            // the domain group for this projectUid.
            if (it != Optional.None) {
                // The cast assumes Optional has only the None and Some cases.
                val item = (it as Optional.Some).item
                group = Optional.Some(item.toUserGroupDomain(projectUid))
            }
            group
        }
    }

    /**
     * IXLEBEX combines user, role and groups. combineLatest emits only after all three have
     * emitted once, then again on any change. The other path maps the user alone and passes
     * currentUserId so isCurrentUser can be set.
     */
    override fun getTeamUserDetails(payLoad: TeamDetailPayload, currentUserId: String?): Observable<TeamUserDetailsModel> {
        // The user is looked up by payLoad.itemUid within the repository's own project, not one
        // taken from the payload.
        return getUser(payLoad.itemUid, projectUid.uidString).toObservable().run {
            if (projectMode == ProjectMode.IXLEBEX) {
                Observable.combineLatest(
                    this,
                    pgRepository.role(payLoad.roleUid),
                    pgRepository.userGroups(
                        payLoad.itemUid,
                        projectUid.uidString
                    ),
                    Function3 { userModel: UserModel, role: Role, groups: List<UserGroupsView> ->
                        getUserDetailsPayload(userModel, role, groups)
                    }
                )
            } else {
                // Role and groups keep their defaults (null and empty), so only the user and
                // currentUserId shape the result on this path.
                map { user: UserModel ->
                    getUserDetailsPayload(user, currentUserId = currentUserId)
                }
            }
        }
    }

    override fun getMemberByOxygenUid(oxygenUid: OxygenUid): UserModel.Build? {
        // The member store is queried synchronously; an unknown OxygenUid yields null, and each
        // member kind is converted with the repository's projectUid.
        return when (val member = accRepository.memberStore().getMember(oxygenUid)) {
            null -> return null
            is MemberModel.User -> member.user.toDomainUser(projectUid)
            is MemberModel.Role -> member.role.toDomain(projectUid)
            is MemberModel.Company -> member.company.toDomain(projectUid)
        }
    }

    /**
     * Each val below is assigned exactly once in every branch of the when; a new field must be set
     * in all three branches or the constructor call will not compile.
     */
    private fun getUserDetailsPayload(
        user: UserModel,
        role: Role? = null,
        groups: List<UserGroupsView> = emptyList(),
        currentUserId: String? = null
    ): TeamUserDetailsModel {
        val title: String?
        val email: String?
        val hasPhone: Boolean
        val formattedPhone: String?
        val company: String?
        val firstName: String?
        val lastName: String?
        val photoUrl: String
        val roleLabel: String
        val groupsCount: String
        val hasGroups: Boolean
        val groupNames: List<String>
        val isDisabled: Boolean
        // This local shadows the class property, so the model reports the mode that matches the
        // user's type rather than the repository's configured mode.
        val projectMode: ProjectMode
        val isProjectAdmin: Boolean?
        val isCurrentUser: Boolean
        val formattedRoleNames: String
        val rolesCount: Int

        when (user) {
            is UserModel.IxleBex.User -> {
                // A null or whitespace-only title becomes the em-dash placeholder; for example, "
                // " is shown as the em dash, while "Engineer" is kept as it is.
                title = displayString(user.title)
                email = user.email
                hasPhone = !user.phone.isNullOrEmpty()
                formattedPhone = UserUtils.PhoneDisplay.getPhone(resources, user.phone)
                company = displayString(user.companyName)
                firstName = user.firstName
                lastName = user.lastName
                roleLabel = displayString(role?.label)
                // getQuantityString picks the plural form for groups.size and inserts that count;
                // for example, three groups selects the form for 3 and formats it with 3.
                groupsCount = resources.getQuantityString(R.plurals.user_groups, groups.size, groups.size)
                hasGroups = groups.isNotEmpty()
                groupNames = groups.map { it.groupName }
                photoUrl = user.photoThumbUrl.toString()
                // Invited IxleBex users are shown as disabled; Build users are disabled only when
                // PENDING.
                isDisabled = user.status == "invited"
                projectMode = ProjectMode.IXLEBEX

                formattedRoleNames = emptyString()
                rolesCount = 0
                isProjectAdmin = null
                isCurrentUser = false
            }
            is UserModel.Build.User -> {
                title = displayString(user.title)
                email = user.email
                hasPhone = !user.phone.isNullOrEmpty()
                formattedPhone = UserUtils.PhoneDisplay.getPhone(resources, user.phone)
                company = displayString(user.company?.name)
                firstName = user.firstName
                lastName = user.lastName
                photoUrl = user.photoUrl.toString()
                // Only PENDING counts as disabled; every other status leaves the user enabled.
                isDisabled = user.status == UserStatus.PENDING
                projectMode = ProjectMode.BUILD
                isProjectAdmin = user.projectAdmin
                // The match uses autodeskId, not uid, against currentUserId.
                isCurrentUser = user.autodeskId == currentUserId
                // The role names are joined with joinToString's default ", " separator, for
                // example ["Architect", "Owner"] becomes "Architect, Owner", and an empty role
                // list shows the em dash.
                formattedRoleNames = displaySeparatedList(user.roles.map { it.formattedName })
                rolesCount = user.roles.size

                // IxleBex-only fields get empty strings here, not the em-dash placeholder.
                roleLabel = ""
                groupsCount = ""
                hasGroups = false
                groupNames = emptyList()
            }
            is UserModel.Build.Company,
            is UserModel.Build.Role,
            is UserModel.IxleBex.Group -> {
                // Companies, roles and groups carry no person details; apart from uid, only the
                // display name below is filled in for them.
                title = null
                email = ""
                hasPhone = false
                formattedPhone = null
                company = ""
                firstName = null
                lastName = null
                roleLabel = ""
                groupsCount = ""
                hasGroups = false
                groupNames = listOf()
                photoUrl = ""
                isDisabled = false
                // Reported as IXLEBEX even for Build companies and roles.
                projectMode = ProjectMode.IXLEBEX
                isProjectAdmin = null
                isCurrentUser = false
                formattedRoleNames = emptyString()
                rolesCount = 0
            }
        }

        return TeamUserDetailsModel(
            user.uid,
            user.accept(DisplayNameVisitor(resources)),
            firstName,
            lastName,
            title,
            email,
            hasPhone,
            formattedPhone,
            company,
            roleLabel,
            groupsCount,
            hasGroups,
            groupNames,
            isDisabled,
            photoUrl,
            projectMode,
            isProjectAdmin,
            isCurrentUser,
            formattedRoleNames,
            rolesCount
        )
    }

    private fun displaySeparatedList(strings: List<String>): String {
        // The double negation means an empty list gives the em-dash placeholder; otherwise the
        // items are joined with ", ".
        return if (!strings.isNotEmpty()) emptyString() else strings.joinToString()
    }

    private fun emptyString(): String {
        // Despite its name, this returns the non-empty em-dash resource that marks a missing
        // value.
        return resources.getString(R.string.em_dash)
    }

    private fun displayString(string: String?): String {
        // isBlank also catches whitespace-only strings, so "   " is replaced as well as null and
        // "".
        return if (string == null || string.isBlank()) {
            emptyString()
        } else {
            string
        }
    }
}
