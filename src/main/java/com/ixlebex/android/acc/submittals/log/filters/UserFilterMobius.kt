/*
 * Keeps the state of a filter screen for users, companies and roles, and filters it by a search
 * query. The base class gets an empty State and the FetchUsers effect as its starting effect. The
 * processor turns FetchUsers into a live stream: users, companies and roles are combined with
 * company and role member counts, passed through the subclass hook processUsers, sorted by name
 * and emitted as SetUsers. UserUpdater stores the full list and rebuilds the three filtered lists
 * for the current query. searchUsers sends a SearchUsers action, which filters the stored list
 * again without fetching.
 */
package com.ixlebex.android.acc.submittals.log.filters

import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.feature.admin.repositories.CompanyRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.RoleRepository
import com.ixlebex.pgfoundation.flowableList
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.Flowables

abstract class UserFilterMobius(
        processor: UserProcessor
) : MobiusViewModel<UserFilterMobius.Action, UserFilterMobius.Effect, UserFilterMobius.State, UserFilterMobius.State, Nothing>(
        State(),
        setOf(
                Effect.FetchUsers
        ),
        UserUpdater,
        processor
) {
    /**
     * allUsers holds the unfiltered result of the last SetUsers; users, companies and roles are
     * that list filtered by searchQuery. The count maps are keyed by the uid string of the company
     * or role.
     */
    data class State(
            val allUsers: List<UserModel.Build> = emptyList(),
            val users: List<UserModel.Build.User> = emptyList(),
            val companies: List<UserModel.Build.Company> = emptyList(),
            val roles: List<UserModel.Build.Role> = emptyList(),
            val currentUserUid: String? = null,
            val searchQuery: String = "",
            val companyMemberCount: Map<String, Long> = emptyMap(),
            val roleMemberCount: Map<String, Long> = emptyMap()
    )

    sealed class Effect {
        object FetchUsers : Effect()
    }

    sealed class Action {
        data class SetUsers(
                val users: List<UserModel.Build>,
                val currentUserUid: String?,
                val companyMemberCount: Map<String, Long> = emptyMap(),
                val roleMemberCount: Map<String, Long> = emptyMap()
        ) : Action()
        data class SearchUsers(val query: String): Action()
    }

    abstract class UserProcessor internal constructor(
        protected val userRepository: UserRepository,
        protected val getOxygenUid: () -> OxygenUid,
        protected val companyRepository: CompanyRepository,
        protected val roleRepository: RoleRepository,
        private val dbScheduler: Scheduler
    ): (Observable<Effect>) -> Observable<out Action> {
        /**
         * publish shares one subscription to the effect stream among the branches built inside it;
         * for now fetchUsers is the only branch.
         */
        override fun invoke(effectsOnBgThread: Observable<Effect>): Observable<out Action> {
            return effectsOnBgThread.publish { effects ->
                val getUsers =
                        effects.compose { fetchUsers(it) }
                getUsers
            }
        }

        /**
         * Subclass hook between loading and state. Each list the returned Flowable emits becomes
         * one SetUsers action after sorting by name.
         */
        protected abstract fun processUsers(
                users: List<UserModel.Build>,
                companyMemberCount: Map<String, Long>,
                roleMemberCount: Map<String, Long>
        ): Flowable<List<UserModel.Build>>

        /**
         * Keeps a user whose autodeskId is in userIds, and a company or role whose memberGroupId
         * uid string is in companyIds or roleIds. A company or role with no memberGroupId is
         * always dropped. With companyIds = {"c1"}, a company whose group uid is "c1" stays, and
         * one whose group uid is "c2" or null is removed.
         */
        protected fun filterUsersByIds(
            users: List<UserModel.Build>,
            userIds: Set<String>,
            companyIds: Set<String>,
            roleIds: Set<String>
        ): List<UserModel.Build> {
            return users.filter {
                it.accept(UserModel.Build.LambdaVisitor<Boolean>(
                        { user: UserModel.Build.User ->
                            userIds.contains(user.autodeskId)
                        },
                        { company ->
                            company.memberGroupId?.let {
                                companyIds.contains(it.uidString)
                            } ?: false
                        },
                        { role ->
                            role.memberGroupId?.let {
                                roleIds.contains(it.uidString)
                            } ?: false
                        }
                ))
            }
        }

        // Loads users, companies and roles together with the member counts of companies and roles
        private val fetchUsers: (Observable<Effect>) -> Observable<out Action> = { effects ->
            effects
                    .ofType(Effect.FetchUsers::class.java)
                    .switchMap {
                        // The outer switchMap cancels the load from an earlier FetchUsers when a
                        // new one arrives. filterIsInstance keeps only the UserModel.Build entries
                        // from the repository result.
                        val filteredUsers = userRepository.getUsers(
                                includeCompanies = true,
                                includeRoles = true
                        ).map { users ->
                            users.filterIsInstance<UserModel.Build>()
                        }

                        // combineLatest emits nothing until each of the three sources has emitted
                        // once. After that it emits again whenever any one of them changes.
                        val combined =
                        Flowables.combineLatest(
                                filteredUsers,
                                companyRepository.membersCount().flowableList(dbScheduler),
                                roleRepository.membersCount().flowableList(dbScheduler)
                        )

                        // This switchMap drops the processUsers stream for the previous
                        // combination, so results built from stale counts don't reach the state.
                        // If two count entries share a uid, associate keeps the later one.
                        combined.switchMap { (users, companyMembersCount, roleMembersCount) ->
                            val companyMemberCount = companyMembersCount.associate { it.uid.uidString to it.memberCount }
                            val roleMemberCount = roleMembersCount.associate { it.uid.uidString to it.memberCount }
                            // currentUserUid is read again for every processed list, not once per
                            // fetch.
                            processUsers(
                                    users,
                                    companyMemberCount,
                                    roleMemberCount
                            ).map { processedUsers ->
                                Action.SetUsers(
                                        processedUsers.sortedBy { it.name },
                                        currentUserUid = getOxygenUid().uidString,
                                        companyMemberCount = companyMemberCount,
                                        roleMemberCount = roleMemberCount
                                )
                            }
                        }.toObservable()
                    }
        }
    }

    /**
     * Only filters the list already stored in state; no new load is started.
     */
    fun searchUsers(query: String) {
        action(Action.SearchUsers(query))
    }

    object UserUpdater : (State, Action) -> Next<State, Effect, Nothing> {
        override fun invoke(currentState: State, action: Action): Next<State, Effect, Nothing> {
            // SetUsers applies the stored searchQuery to the new data, so a refresh keeps the
            // user's current filter. SearchUsers filters allUsers again and saves the query.
            // Neither branch asks for any effect.
            return when (action) {
                is Action.SetUsers -> Next(
                        currentState.copy(
                                allUsers = action.users,
                                users = searchUsers(action.users, currentState.searchQuery),
                                companies = searchCompanies(action.users, currentState.searchQuery),
                                roles = searchRoles(action.users, currentState.searchQuery),
                                currentUserUid = action.currentUserUid,
                                companyMemberCount = action.companyMemberCount,
                                roleMemberCount = action.roleMemberCount
                        )
                )
                is Action.SearchUsers -> Next(
                        currentState.copy(
                                users = searchUsers(currentState.allUsers, action.query),
                                companies = searchCompanies(currentState.allUsers, action.query),
                                roles = searchRoles(currentState.allUsers, action.query),
                                searchQuery = action.query
                        )
                )
            }
        }

        /**
         * Matching ignores case and checks both the user's name and their company's name. The
         * query "acme" keeps a user named "Jo" whose company is "ACME Corp". An empty query keeps
         * every user, because every string contains "".
         */
        private fun searchUsers(users: List<UserModel.Build>, query: String): List<UserModel.Build.User> {
            return users.filterIsInstance<UserModel.Build.User>().filter {
                it.name.contains(query, true) ||
                        it.company?.name?.contains(query, true) == true
            }
        }

        /**
         * Matches the company name only, ignoring case.
         */
        private fun searchCompanies(users: List<UserModel.Build>, query: String): List<UserModel.Build.Company> {
            return users.filterIsInstance<UserModel.Build.Company>().filter {
                it.name.contains(query, true)
            }
        }

        /**
         * Matches the role name only, ignoring case, just as the company search does.
         */
        private fun searchRoles(users: List<UserModel.Build>, query: String): List<UserModel.Build.Role> {
            return users.filterIsInstance<UserModel.Build.Role>().filter {
                it.name.contains(query, true)
            }
        }
    }
}
