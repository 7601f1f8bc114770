/*
 * The interface a search view's controller must implement: setting and clearing the query,
 * reporting a tap on the search bar for analytics, and exposing whether the bar is open as
 * observable LiveData.
 */
package com.ixlebex.android.components.compose

import androidx.lifecycle.MutableLiveData

interface SearchViewMobius {
    fun searchBarTappedAnalytics()
    fun setQuery(query: String)
    fun clearQuery()
    val isSearchBarOpen: MutableLiveData<Boolean>
}
