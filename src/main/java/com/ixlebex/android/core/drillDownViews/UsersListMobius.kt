/*
 * Runs a unidirectional state loop for a selectable list of users, built on MobiusViewModel. The
 * public methods turn UI events into actions, and UsersListUpdater maps each action plus the
 * current State to a Next holding a new state and optionally an effect for the processor. The loop
 * starts with isLoading true and FetchUsers as its only initial effect. SetUsers is the action
 * that clears isLoading. Factory gathers the screen arguments in its properties before create
 * builds the processor and view model.
 */
package com.ixlebex.android.core.drillDownViews

import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixlebex.android.core.drillDownViews.BaseItemListFragment.Companion.ListSelectionType
import com.ixlebex.android.core.drillDownViews.BaseItemListFragment.Companion.Origin
import com.ixlebex.android.core.entities.UsersCompaniesAndRolesContainer
import com.ixlebex.android.core.extensions.invert
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.mvi.Next
import io.reactivex.Scheduler
import kotlin.properties.Delegates
import javax.inject.Inject

/**
 * mainThreadCheck defaults to comparing a thread with the main Looper's thread; the processor and
 * both schedulers are passed straight to MobiusViewModel.
 */
class UsersListMobius(
    processor: UsersListProcessor,
    uiScheduler: Scheduler,
    effectsScheduler: Scheduler,
    mainThreadCheck: (Thread) -> Boolean = { it == Looper.getMainLooper().thread }
) : MobiusViewModel<UsersListMobius.Action, UsersListMobius.Effect, UsersListMobius.State, UsersListMobius.State, Nothing>(
    initialState = State(),
    initialEffects = setOf(Effect.FetchUsers),
    updater = UsersListUpdater,
    processor = processor,
    uiScheduler = uiScheduler,
    effectsScheduler = effectsScheduler,
    mainThreadCheck = mainThreadCheck
) {

    // The updater leaves the state as it is for a search and only emits FilterUsers, so the
    // visible list changes once a SetFilteredUsers action arrives.
    fun search(searchTerm: CharSequence) = action(Action.SearchUser(searchTerm))

    // Clicks are always dispatched, but with selection type NONE the updater returns the current
    // state unchanged.
    fun itemClicked(item: UserModel.Build) = action(Action.ToggleSelectedItem(item))

    // selectedUsers is the only var field; isSelectionChanged is false after SetUsers and becomes
    // true after any toggle in SINGLE or MULTI mode.
    data class State(
        val usersCompaniesAndRolesContainer: UsersCompaniesAndRolesContainer = UsersCompaniesAndRolesContainer(),
        val currentAutodeskUserId: String? = null,
        val isLoading: Boolean = true,
        var selectedUsers: Set<UserModel.Build> = emptySet(),
        val selectionType: ListSelectionType = ListSelectionType.NONE,
        val isSelectionChanged: Boolean = false,
        val companyMemberCount: Map<String, Long> = emptyMap(),
        val roleMemberCount: Map<String, Long> = emptyMap()
    )

    sealed class Action {
        data class SetUsers(
            val users: UsersCompaniesAndRolesContainer,
            val currentAutodeskUserId: String?,
            val selectedUsers: Set<UserModel.Build>,
            val selectionType: ListSelectionType,
            val companyMemberCount: Map<String, Long>,
            val roleMemberCount: Map<String, Long>
        ) : Action()

        data class ToggleSelectedItem(val item: UserModel.Build) : Action()

        data class SearchUser(val searchTerm: CharSequence) : Action()

        data class SetFilteredUsers(val users: UsersCompaniesAndRolesContainer) : Action()
    }

    sealed class Effect {
        /**
         * Carries a snapshot of the current container and both member count maps, so the filtering
         * works on what the state held when the search was typed.
         */
        data class FilterUsers(
            val searchTerm: CharSequence = "",
            val users: UsersCompaniesAndRolesContainer,
            val companyMemberCount: Map<String, Long>,
            val roleMemberCount: Map<String, Long>
        ) : Effect()

        object FetchUsers : Effect()
    }

    object UsersListUpdater : (State, Action) -> Next<State, Effect, Nothing> {

        override fun invoke(currentState: State, action: Action): Next<State, Effect, Nothing> {
            return when (action) {
                is Action.SetUsers -> {
                    // A fresh State is built instead of a copy, so every field comes from the
                    // action and isSelectionChanged is reset to false.
                    val state = State(
                        usersCompaniesAndRolesContainer = action.users,
                        currentAutodeskUserId = action.currentAutodeskUserId,
                        isLoading = false,
                        selectedUsers = action.selectedUsers,
                        selectionType = action.selectionType,
                        isSelectionChanged = false,
                        companyMemberCount = action.companyMemberCount,
                        roleMemberCount = action.roleMemberCount
                    )
                    Next(state)
                }
                is Action.SetFilteredUsers -> {
                    // Only the container is replaced; the selection, selection type and member
                    // counts are kept from the current state.
                    val state = currentState.copy(
                        usersCompaniesAndRolesContainer = action.users
                    )
                    Next(state)
                }
                is Action.SearchUser -> {
                    val users = Effect.FilterUsers(
                        searchTerm = action.searchTerm,
                        users = currentState.usersCompaniesAndRolesContainer,
                        companyMemberCount = currentState.companyMemberCount,
                        roleMemberCount = currentState.roleMemberCount
                    )
                    // The state is handed back unchanged together with the filter effect.
                    Next(currentState, users)
                }
                is Action.ToggleSelectedItem -> {
                    val state = when (currentState.selectionType) {
                        ListSelectionType.NONE -> currentState
                        ListSelectionType.SINGLE -> {
                            val usersContainer = currentState.usersCompaniesAndRolesContainer
                            // Example: with {A} selected, clicking A toggles A in the container
                            // and empties the selection; clicking B instead toggles A off first,
                            // then toggles B, and the selection becomes {B}, so at most one user
                            // is ever selected.
                            val selection: Set<UserModel.Build> = if (currentState.selectedUsers.contains(
                                    action.item
                                )
                            ) {
                                usersContainer.toggle(action.item)
                                emptySet()
                            } else {
                                // If the selection is empty, only the clicked item is toggled.
                                if (currentState.selectedUsers.isNotEmpty()) {
                                    // remove previous selected user from list due to Single selectionType
                                    currentState.usersCompaniesAndRolesContainer.toggle(
                                        currentState.selectedUsers.first()
                                    )
                                }
                                currentState.usersCompaniesAndRolesContainer.toggle(action.item)
                                setOf(action.item)
                            }
                            // The toggle results in this branch are not used; the state keeps the
                            // container reference read from currentState, on which the toggles
                            // were called.
                            currentState.copy(
                                usersCompaniesAndRolesContainer = usersContainer,
                                selectedUsers = selection,
                                isSelectionChanged = true
                            )
                        }
                        // In MULTI mode both the container and the selected set are derived from
                        // the clicked item, using the values returned by toggle and invert, so any
                        // number of users can be selected.
                        ListSelectionType.MULTI -> currentState.copy(
                            usersCompaniesAndRolesContainer = currentState.usersCompaniesAndRolesContainer.toggle(
                                action.item
                            ),
                            selectedUsers = currentState.selectedUsers.invert(action.item),
                            isSelectionChanged = true
                        )
                    }
                    Next(state)
                }
            }
        }
    }

    class Factory @Inject constructor(
        private val processorFactory: UsersListProcessor.Factory,
        @UiScheduler
        private val uiScheduler: Scheduler,
        @IoScheduler
        private val effectsScheduler: Scheduler
    ) : ViewModelProvider.Factory {

        /**
         * Reading this before it is assigned throws IllegalStateException, and the lateinit
         * properties below throw if unset, so all of them must be assigned before create is
         * called.
         */
        var displayRolesAndCompanies by Delegates.notNull<Boolean>()
        lateinit var projectUid: String
        lateinit var userIds: Set<String>
        lateinit var selectedUsers: Set<String>
        lateinit var selectionType: ListSelectionType
        lateinit var origin: Origin
        /**
         * A new processor is created on each call, and the cast is unchecked because modelClass is
         * ignored and a UsersListMobius is always returned.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // displayRolesAndCompanies is passed on to the processor.
            return UsersListMobius(
                processor = processorFactory.create(
                    projectUid = projectUid,
                    userIds = userIds,
                    selectedUserIds = selectedUsers,
                    selectionType = selectionType,
                    origin = origin,
                    displayRolesAndCompanies = displayRolesAndCompanies
                ),
                uiScheduler = uiScheduler,
                effectsScheduler = effectsScheduler
            ) as T
        }
    }
}
