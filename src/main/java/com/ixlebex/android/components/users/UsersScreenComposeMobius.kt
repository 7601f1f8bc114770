package com.ixlebex.android.components.users

import android.os.Looper

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ixlebex.android.components.compose.SearchViewMobius
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.di.UiScheduler
import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.android.mvi.MobiusViewModel

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import io.reactivex.Scheduler

/**
 * Starts in the loading state with FetchUsers queued, so the first SetUsers clears isLoading.
 * mainThreadCheck defaults to comparing against the main Looper's thread and can be replaced where
 * no Looper runs.
 */
class UsersScreenComposeMobius(
    uiScheduler: Scheduler,
    effectsScheduler: Scheduler,
    processor: UserListProcessor,
    mainThreadCheck: (Thread) -> Boolean = { it == Looper.getMainLooper().thread }
) : MobiusViewModel<Action, Effect, State, State, Nothing>(
    State(isLoading = true),
    setOf(Effect.FetchUsers),
    UsersListUpdater,
    processor,
    uiScheduler = uiScheduler,
    effectsScheduler = effectsScheduler,
    mainThreadCheck = mainThreadCheck,
), SearchViewMobius {

    // The search bar starts closed; it is exposed as MutableLiveData so the search view can write
    // to it.
    private val _isSearchBarOpen = MutableLiveData(false)
    override val isSearchBarOpen: MutableLiveData<Boolean> get() = _isSearchBarOpen

    /**
     * Set the query entered by the user as the query in our State.
     * State's manipulation of the query will emit a FilterUsers effect
     * to the processor, which will perform the actual search.
     * SearchViewMobius will provide the query String to this method
     **/
    override fun setQuery(query: String) {
        // Forward the query event to the loop
        action(Action.SearchUser(query))
    }

    /**
     * Notify the MobiusLoop that the query was cleared.
     * This means we will want to detect this and remove any editing cached into the SearchText
     **/
    override fun clearQuery() {
        // Perform a clear on the state
        action(Action.ClearQuery)
    }

    /**
     * Update the MobiusLoop that the user performed an action on the UserListItems
     */
    fun itemClicked(item: UserModel.Build) = action(Action.ToggleSelectedItem(item))

    /**
     * Update the MobiusLoop that the user leaves the UserListScreen
     * This is to get rid of any data cached within the Screen
     */
    fun clearState() = action(Action.ClearState)

    /**
     * Update the list with the most up to date selected users
     */
    fun setSelected(selected: List<UserModel.Build>) = action(Action.SetSelected(selected))

    /**
     * SearchViewMobius analytics hook; nothing is tracked here.
     */
    override fun searchBarTappedAnalytics() {}

    /**
     * Factory that creates the UsersScreenComposeMobius view model
     */
    class Factory @AssistedInject constructor(
        @UiScheduler private val uiScheduler: Scheduler,
        @IoScheduler private val effectsScheduler: Scheduler,
        private val processorFactory: UserListProcessor.Factory,
        @Assisted("userIds") private val userIds: Set<String>,
        @Assisted("selectedUsers") private val selectedUsers: Set<String>,
        @Assisted private val selectionType: ListSelectionType,
        @Assisted private val source: CallingSource
    ) : ViewModelProvider.Factory {

        /**
         * modelClass is not checked; asking for any other ViewModel type fails with
         * ClassCastException where the result is used. Each call builds a new processor from the
         * assisted arguments.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return UsersScreenComposeMobius(
                uiScheduler,
                effectsScheduler,
                processorFactory.create(
                    userIds,
                    selectedUsers,
                    selectionType,
                    source
                )
            ) as T
        }
    }

    // Assisted values are passed at runtime; the schedulers and the processor factory come from
    // the graph.
    @AssistedFactory
    interface FactoryFactory {
        fun create(
            @Assisted("userIds") userIds: Set<String>,
            @Assisted("selectedUsers") selectedUsers: Set<String>,
            selectionType: ListSelectionType,
            source: CallingSource
        ): Factory
    }
}
