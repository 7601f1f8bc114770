/*
 * Keeps a searchable list of users for an RFI filter. At start the FetchUsers effect makes
 * UserProcessor load users, run them through the subclass's processUsers step, pair them with the
 * current user and emit SetUsers. UserUpdater stores the full list and derives the shown list by
 * filtering it with the last search query, so a query typed before data arrives still applies.
 * searchUsers sends queries into the same reducer through action.
 */
package com.ixlebex.android.ggrfi.log.filters

import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import com.ixlebex.pgfoundation.feature.admin.models.user.CurrentUserModel
import com.ixlebex.pgfoundation.feature.admin.repositories.CurrentUserRepository
import com.ixlebex.pgfoundation.flowable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

/**
 * Handles searching and filtering users for the RFI filter screen.
 */
abstract class AcsRfiUserFilterMobius(
    processor: AcsRfiUserFilterMobius.UserProcessor
) : MobiusViewModel<AcsRfiUserFilterMobius.Action, AcsRfiUserFilterMobius.Effect, AcsRfiUserFilterMobius.State, AcsRfiUserFilterMobius.State, Nothing>(
    AcsRfiUserFilterMobius.State(),
    setOf(AcsRfiUserFilterMobius.Effect.FetchUsers),
    AcsRfiUserFilterMobius.UserUpdater,
    processor
) {

    /**
     * allUsers holds the unfiltered list, and users is allUsers filtered by searchQuery; both
     * reducer branches recompute users so the two stay in step.
     */
    data class State(
        val allUsers: List<UserModel.Build.User> = emptyList(),
        val users: List<UserModel.Build.User> = emptyList(),
        val currentUserUid: String? = null,
        val searchQuery: String = ""
    )

    sealed class Action {
        data class SetUsers(
            val users: List<UserModel.Build.User>,
            val currentUserUid: String?
        ) : Action()

        data class SearchUsers(val query: String) : Action()
    }

    sealed class Effect {
        object FetchUsers : Effect()
    }

    object UserUpdater : (State, Action) -> Next<State, Effect, Nothing> {

        override fun invoke(currentState: State, action: Action): Next<State, Effect, Nothing> {
            return when (action) {
                is Action.SetUsers ->  Next(
                    currentState.copy(
                        allUsers = action.users,
                        users = searchUsers(action.users, currentState.searchQuery),
                        currentUserUid = action.currentUserUid
                    )
                )
                is Action.SearchUsers -> Next(
                    currentState.copy(
                        users = searchUsers(currentState.allUsers, action.query),
                        searchQuery = action.query
                    )
                )
            }
        }

        /**
         * A user matches when the name or, if present, the company name contains the query,
         * ignoring case; a missing company counts as no match. Example: query "acme" keeps a user
         * named Bob whose company is ACME Ltd.
         */
        private fun searchUsers(
            users: List<UserModel.Build.User>,
            query: String
        ): List<UserModel.Build.User> {
            return users.filter { user ->
                user.name.contains(query, ignoreCase = true) ||
                        user.company?.name?.contains(query, ignoreCase = true) ?: false
            }
        }

    }

    fun searchUsers(query: String) {
        action(Action.SearchUsers(query))
    }

    abstract class UserProcessor(
        private val userRepository: UserRepository,
        private val currentUserRepository: CurrentUserRepository,
        private val includeExternalUsers: Boolean
    ) : (Observable<Effect>) -> Observable<out Action> {

        protected abstract fun processUsers(
            usersFlowable: Flowable<List<UserModel.Build.User>>
        ): Flowable<List<UserModel.Build.User>>

        private val fetchUsers: (Observable<Effect>) -> Observable<Action> = { effects ->
            effects.ofType(Effect.FetchUsers::class.java).switchMap {
                // includeExternalUsers picks the RFI user source; otherwise the general user list
                // is used.
                val usersFlowable = if (includeExternalUsers) {
                    userRepository.getUsersForRfis()
                } else {
                    userRepository.getUsers(pinnedToTopUserId = "")
                }
                    .map { it.filterIsInstance<UserModel.Build.User>() }

                val processedUsersFlowable = processUsers(usersFlowable)
                val currentUserFlowable = currentUserRepository.currentUser().flowable()

                // After both sources have emitted once, combineLatest emits a fresh SetUsers
                // whenever either the list or the current user changes. Users are sorted by name
                // here, and filter in the reducer keeps that order.
                Flowable.combineLatest(
                    processedUsersFlowable,
                    currentUserFlowable,
                    BiFunction<List<UserModel.Build.User>, CurrentUserModel, Action> { users, currentUser ->
                        Action.SetUsers(users.sortedBy { it.name }, currentUser.userOxygenId)
                    }
                ).toObservable()
            }
        }

        override fun invoke(effectsOnBgThread: Observable<Effect>): Observable<out Action> {
            // publish shares one subscription to the effect stream among the composed handlers.
            return effectsOnBgThread.publish { effects ->
                effects.compose(fetchUsers)
            }
        }

    }
}
