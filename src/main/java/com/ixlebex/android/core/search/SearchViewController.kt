package com.ixlebex.android.core.search

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.jakewharton.rxbinding3.appcompat.SearchViewQueryTextEvent
import com.ixlebex.android.actionmode.ActionModeCancelEventType
import com.ixlebex.android.actionmode.SearchQueryActionModeCallback
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

/**
 * Handles all of the logic needed to support the use case of the following:
 * - User tapping on a search button launches that SearchView within an action mode
 * - User then taps on a search bar on screen that triggers an edit text field within the action mode
 * - User either submits a query that gets sent to SearchView's query text submit listener
 * - User either cancels the action mode UI/cancels the search which gets handled (clear the search text, etc..)
 */
class SearchViewController(
    private val searchViewModel: SearchViewModel,
    private val searchViewContainer: SearchViewContainer,
    private val clearOnCancel: Boolean = true
) : LifecycleObserver {

    // The callback that will be displayed when the user starts the search UI
    private val queryingActionCallback: SearchQueryActionModeCallback
    /**
     * Cleared, not disposed, in stop() so the same instance can subscribe again on the next
     * start().
     */
    private val disposables = CompositeDisposable()

    init {
        // Keeps the view model's own clearing in step with this flag: when clearOnCancel is false,
        // the query survives setIsSearching(false).
        searchViewModel.isPersistentQuery = !clearOnCancel
        queryingActionCallback = SearchQueryActionModeCallback(searchViewContainer.searchView)
    }

    /**
     * Both streams are BehaviorSubjects, so take(1) gets their current values at once and restores
     * the view a single time per start.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun start() {
        // restore the current query text and searching state each time this starts
        Observables.combineLatest(
            searchViewModel.isSearching,
            searchViewModel.searchQuery
        ) { isSearching, query -> query to isSearching }
            .take(1)
            .subscribe({ (query, isSearching) ->
                searchViewContainer.searchView.setQuery(query, isSearching)
            }, Timber::e)
            .addTo(disposables)

        // triggers the search UI when the incoming value is true
        searchViewModel.isSearching
            .subscribe { searching ->
                if (searching) {
                    // isSearching replays its last value, so a search still active across a stop
                    // reopens the action mode here.
                    searchViewContainer.startSupportActionMode(queryingActionCallback)
                }
            }
            .addTo(disposables)

        // every time the text for the search query changes, update the search query stream
        queryingActionCallback.queryEvents
            .subscribe { event: SearchViewQueryTextEvent ->
                searchViewModel.setSearchQuery(event.queryText)
            }
            .addTo(disposables)

        // only cancels triggered by the user end the search
        queryingActionCallback.cancelEvents()
            .subscribe {
                // System cancels, as sent from stop(), leave isSearching true so the search
                // resumes on the next start.
                if (it == ActionModeCancelEventType.User) {
                    // set is searching to false before clearing the query text
                    searchViewModel.setIsSearching(false)

                    if (clearOnCancel) {
                        // When clearOnCancel is true the view model has already cleared its query;
                        // this clears the visible text too.
                        searchViewContainer.searchView.setQuery("", false)
                    }
                }
            }
            .addTo(disposables)

        queryingActionCallback.submittedQueries
            .subscribe {
                searchViewContainer.searchView.clearFocus()
            }
            .addTo(disposables)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stop() {
        // The System type is ignored by the cancel subscriber, so the searching state outlives the
        // stop.
        cancel(ActionModeCancelEventType.System)
        disposables.clear()
    }

    /**
     * Cancels the search action mode with the given cancel event type.
     */
    private fun cancel(cancelEventType: ActionModeCancelEventType = ActionModeCancelEventType.User) {
        queryingActionCallback.cancel(cancelEventType)
    }

    /**
     * Used to trigger the SearchView externally.
     *
     * Passing true starts searching through [SearchViewModel.setIsSearching];
     * passing false cancels the search as if the user had cancelled it.
     */
    fun setIsSearching(isSearching: Boolean) {
        if (isSearching) {
            searchViewModel.setIsSearching(true)
        } else {
            // The User cancel reaches the view model through the cancel-event subscription made in
            // start().
            cancel()
        }
    }

    interface SearchViewContainer {
        val searchView: SearchView
        fun startSupportActionMode(searchQueryActionModeCallback: SearchQueryActionModeCallback)
    }
}
