/*
 * Serves reactive lookups of users, roles and companies for one project, turning the database
 * models from the injected repositories into the app's domain UserModel, tagged with projectUid.
 * Each repository comes from its provider function the first time it is read. Each database query
 * is turned into a Flowable or Maybe that runs on dbScheduler. The list methods build up to three
 * streams (users, roles and companies) and merge them with combineLatest, so a change in any one
 * source re-emits the whole merged list. A search query switches each stream to its filtered
 * query, and a flag set to false replaces that stream with a constant empty list.
 */
package com.ixlebex.android.repository

import com.ixlebex.android.domain.extensions.toDomain
import com.ixlebex.android.domain.extensions.toDomainUser
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.asMaybe
import com.ixlebex.pgfoundation.domain.models.user.DefaultUserStatuses
import com.ixlebex.pgfoundation.domain.models.user.UserStatus
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.feature.admin.CompanyStore
import com.ixlebex.pgfoundation.feature.admin.MemberStore
import com.ixlebex.pgfoundation.feature.admin.RoleStore
import com.ixlebex.pgfoundation.feature.admin.UserStore
import com.ixlebex.pgfoundation.feature.admin.models.company.CompanyModel
import com.ixlebex.pgfoundation.feature.admin.models.role.RoleModel
import com.ixlebex.pgfoundation.feature.admin.models.user.UserModel as User
import com.ixlebex.pgfoundation.feature.admin.repositories.CompanyRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.RoleRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.UserRepository
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiUserRepository
import com.ixlebex.pgfoundation.flowableList
import com.ixlebex.pgfoundation.flowableOptional
import com.ixlebex.pgfoundation.utility.Optional
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Scheduler

/**
 * Takes repositories and stores as provider functions so that none is built until a method first
 * needs it.
 */
class AccUserRepository(
    private val userRepositoryProvider: () -> UserRepository,
    private val rfiUserRepositoryProvider: () -> RfiUserRepository,
    private val roleRepositoryProvider: () -> RoleRepository,
    private val companyRepositoryProvider: () -> CompanyRepository,

    // stores
    private val userStoreProvider: () -> UserStore,
    private val roleStoreProvider: () -> RoleStore,
    private val companyStoreProvider: () -> CompanyStore,
    private val memberStoreProvider: () -> MemberStore,
    private val projectUid: ProjectUid,
    private val dbScheduler: Scheduler
) {
    /**
     * The provider runs once, on first read, and its result is reused after that; it is internal
     * so other code in the module can reach the same instance.
     */
    internal val userRepository: UserRepository by lazy { userRepositoryProvider() }
    private val roleRepository: RoleRepository by lazy { roleRepositoryProvider() }
    private val companyRepository: CompanyRepository by lazy { companyRepositoryProvider() }
    private val rfiUserRepository: RfiUserRepository by lazy { rfiUserRepositoryProvider() }
    /**
     * Unlike the repositories above, these lazy fields hold the provider function itself rather
     * than a store, so callers must invoke it to get a UserStore.
     */
    private val userStore: () -> UserStore by lazy { userStoreProvider }
    private val roleStore: () -> RoleStore by lazy { roleStoreProvider }
    private val companyStore: () -> CompanyStore by lazy { companyStoreProvider }
    internal val memberStore: () -> MemberStore by lazy { memberStoreProvider }

    /**
     * A missing row arrives as Optional.None, and the exception thrown in map ends the Flowable
     * with onError instead of emitting a value.
     */
    internal fun getUserFromPgf(userUid: String): Flowable<UserModel> = userRepository.getUserByUid(UserUid(userUid)).flowableOptional(dbScheduler)
        .map {
            when (it) {
                Optional.None -> throw NoSuchElementException("User model [uid=$userUid] doesn't exist in the database")
                is Optional.Some<User> -> it.item.toDomainUser(projectUid)
            }
        }

    /**
     * Emits a single empty list and completes, with no database access.
     */
    internal fun getGroupsFromPgf(): Flowable<List<UserModel>> {
        return Flowable.just(emptyList<UserModel>())
    }

    internal fun getUsersFromPgf(
        includeRoles: Boolean,
        includeCompanies: Boolean,
        searchQuery: CharSequence = "",
        userQuery: ListQuery<User>,
    ): Flowable<List<UserModel>> {
        // A non-empty searchQuery makes the method ignore userQuery and search with queriedUsers;
        // an empty one uses the caller's query as given.
        val usersArray = if (searchQuery.isEmpty()) {
            userQuery.flowableList(dbScheduler)
        } else {
            userRepository.queriedUsers(searchQuery.toString()).flowableList(dbScheduler)
        }

        // An excluded source still emits one empty list, because combineLatest below emits nothing
        // until every source has produced a value.
        val rolesArray = if (includeRoles) {
            if (searchQuery.isEmpty()) {
                roleRepository.selectAll().flowableList(dbScheduler)
            } else {
                roleRepository.selectQueriesRoles(searchQuery.toString()).flowableList(dbScheduler)
            }
        } else {
            Flowable.just(emptyList<RoleModel>())
        }

        val companiesArray = if (includeCompanies) {
            if (searchQuery.isEmpty()) {
                companyRepository.selectAll().flowableList(dbScheduler)
            } else {
                companyRepository.selectQueriedCompanies(searchQuery.toString()).flowableList(dbScheduler)
            }
        } else {
            Flowable.just(emptyList<CompanyModel>())
        }

        // The output is ordered users, then companies, then roles. For example, 2 users, 1 company
        // and 0 roles give 3 entries with the users first. After the first full round, each
        // emission from any source rebuilds the list from the latest values of the others.
        return io.reactivex.Observable.combineLatest<List<RoleModel>, List<CompanyModel>, List<User>, List<UserModel>>(
            rolesArray.toObservable(),
            companiesArray.toObservable(),
            usersArray.toObservable(),
            { roles: List<RoleModel>,
                companies: List<CompanyModel>,
                users: List<User> ->

                val rolesList = roles.map { it.toDomain(this@AccUserRepository.projectUid) }
                val companiesList = companies.map { it.toDomain(this@AccUserRepository.projectUid) }
                val usersList = users.map { it.toDomainUser(this@AccUserRepository.projectUid) }
                // Going through Observable and back with LATEST means a slow subscriber gets only
                // the newest merged list, not each one in between.
                usersList + companiesList + rolesList
            }
        ).toFlowable(BackpressureStrategy.LATEST)
    }

    /**
     * The database returns every RFI creator with the allowed statuses, and the uid filter runs in
     * memory on each emission. An empty userUids therefore always yields an empty list.
     */
    internal fun getUsersWhoCreatedRFIs(
        userUids: List<String>,
        includeRemovedUsers: Boolean
    ): Flowable<List<UserModel>> = userRepository.rfiCreatedUsers(getUserStatuses(includeRemovedUsers)).flowableList(dbScheduler)
        .map { it.filter { userUids.contains(it.uid.uidString) } }
        .map { it.map { it.toDomainUser(this@AccUserRepository.projectUid) } }

    /**
     * Chooses between two preset status lists, and only the false branch leaves out removed users.
     */
    internal fun getUserStatuses(includeRemovedUsers: Boolean): List<UserStatus> = if (includeRemovedUsers) {
        DefaultUserStatuses.allStatuses
    } else {
        DefaultUserStatuses.allNoRemoved
    }

    /**
     * A Maybe completes empty when no user has this OxygenUid, so no Optional is handled here.
     */
    internal fun getGGUserByOxygenUid(id: OxygenUid): Maybe<UserModel.Build.User> =
        userRepository.getUserByOxygenUid(id)
            .asMaybe(dbScheduler)
            .map { it.toDomainUser(this@AccUserRepository.projectUid) }

    internal fun getAllGGUsersByOxygenUids(
        uids: List<OxygenUid>,
        includeExternalUsers: Boolean
    ): Flowable<List<UserModel.Build.User>> {
        // Passing every UserStatus entry means status does not narrow the results here.
        val typeOfUserFilter = UserStatus.entries.toList()
        // includeExternalUsers chooses the RFI user source over the project user source for the
        // same uid lookup.
        return (if (includeExternalUsers) {
                rfiUserRepository.usersByOxygenUids(uids, typeOfUserFilter)
            } else {
                userRepository.usersByOxygenUids(uids, typeOfUserFilter)
            }).flowableList(dbScheduler).map { it.map { it.toDomainUser(projectUid) } }
    }

    internal fun getUsersForRfis(
        pinnedToTopUserId: String?,
        includeGroups: Boolean,
        includeRoles: Boolean,
        includeCompanies: Boolean,
        includeRestrictedUsers: Boolean,
        includeRemovedUsers: Boolean,
        searchQuery: CharSequence
    ): Flowable<List<UserModel>> {
        // With no search, RFI users are limited by status through includeRemovedUsers. With a
        // search, queriedListOfUsers receives only the query text, so that status choice is not
        // passed to it.
        val usersArray = if (searchQuery.isEmpty()) {
            rfiUserRepository.allRfiUsers(
                    withStatus = getUserStatuses(includeRemovedUsers)
                ).flowableList(dbScheduler)
        } else {
            rfiUserRepository.queriedListOfUsers(searchQuery.toString()).flowableList(dbScheduler)
        }

        // Roles and companies follow the same rules as in getUsersFromPgf: the search query
        // filters them and a false flag gives a constant empty list.
        val rolesArray = if (includeRoles) {
            if (searchQuery.isEmpty()) {
                roleRepository.selectAll().flowableList(dbScheduler)
            } else {
                roleRepository.selectQueriesRoles(searchQuery.toString()).flowableList(dbScheduler)
            }
        } else {
            Flowable.just(emptyList<RoleModel>())
        }

        val companiesArray = if (includeCompanies) {
            if (searchQuery.isEmpty()) {
                companyRepository.selectAll().flowableList(dbScheduler)
            } else {
                companyRepository.selectQueriedCompanies(searchQuery.toString()).flowableList(dbScheduler)
            }
        } else {
            Flowable.just(emptyList<CompanyModel>())
        }

        // Merged with the same users, companies, roles order and LATEST backpressure as
        // getUsersFromPgf.
        return io.reactivex.Observable.combineLatest<List<RoleModel>, List<CompanyModel>, List<User>, List<UserModel>>(
            rolesArray.toObservable(),
            companiesArray.toObservable(),
            usersArray.toObservable(),
            { roles: List<RoleModel>,
                companies: List<CompanyModel>,
                users: List<User> ->

                val rolesList = roles.map { it.toDomain(this@AccUserRepository.projectUid) }
                val companiesList = companies.map { it.toDomain(this@AccUserRepository.projectUid) }
                val usersList = users.map { it.toDomainUser(this@AccUserRepository.projectUid) }
                usersList + companiesList + rolesList
            }
        ).toFlowable(BackpressureStrategy.LATEST)
    }
}
