package com.ixlebex.android.core.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

/**
 * The view model that will control state around in-line searching tasks.
 *
 * [searchQuerySubject] and [isSearchingSubject] respectively respond to:
 * - Changes in search text
 * - Searching initialized/canceled
 *
 * Setting searching to true is an explicit trigger to begin searching.
 * Setting it to false cancels searching and, unless [isPersistentQuery] is set, clears the query.
 */
class SearchViewModel : ViewModel() {
    /**
     * Ignores modelClass and always builds a SearchViewModel; asking for another class fails with
     * ClassCastException where the result is used.
     */
    class Factory @Inject constructor() : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SearchViewModel() as T
        }
    }

    // Set this to true if you want the query to stay after search canceled
    var isPersistentQuery: Boolean = false

    /**
     * Default values let every new subscriber receive the current state at once.
     */
    private val searchQuerySubject: BehaviorSubject<CharSequence> = BehaviorSubject.createDefault("")
    private val isSearchingSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    val searchQuery: Observable<CharSequence> = searchQuerySubject

    // Emits whenever searching starts or is canceled
    val isSearching: Observable<Boolean> = isSearchingSubject

    fun setSearchQuery(query: CharSequence) {
        searchQuerySubject.onNext(query)
    }

    fun setIsSearching(isSearching: Boolean) {
        // Emits false before clearing, so observers see the search end before the query becomes
        // empty.
        isSearchingSubject.onNext(isSearching)

        if (!isSearching) {
            if (!isPersistentQuery) {
                // clear out query
                setSearchQuery("")
            }
        }
    }
}
