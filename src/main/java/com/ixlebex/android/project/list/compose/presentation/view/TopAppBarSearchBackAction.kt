/*
 * Handles the search bar's back action in two steps: it flags the query for clearing, then reports
 * SearchBarAction.BACK to AppBarCallbacks.
 */
package com.ixlebex.android.project.list.compose.presentation.view

import androidx.compose.runtime.MutableState

import com.ixlebex.android.project.list.compose.presentation.model.SearchBarAction

internal class TopAppBarSearchBackAction(
    private val shouldClearSearchQueryState: MutableState<Boolean>,
    private val appBarCallbacks: AppBarCallbacks,
) : () -> Unit {
    override fun invoke() {
        // Set before the callback, so the flag already holds true when onSearchBarActionClicked
        // runs.
        shouldClearSearchQueryState.value = true
        appBarCallbacks.onSearchBarActionClicked(SearchBarAction.BACK)
    }
}
