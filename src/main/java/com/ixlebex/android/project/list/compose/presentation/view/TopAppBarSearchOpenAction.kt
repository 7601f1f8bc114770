/*
 * Reports SearchBarAction.SEARCH to AppBarCallbacks; unlike the back action, it leaves any
 * query-clearing state untouched.
 */
package com.ixlebex.android.project.list.compose.presentation.view

import com.ixlebex.android.project.list.compose.presentation.model.SearchBarAction

internal class TopAppBarSearchOpenAction(
    private val appBarCallbacks: AppBarCallbacks,
) : () -> Unit {
    override fun invoke() {
        appBarCallbacks.onSearchBarActionClicked(SearchBarAction.SEARCH)
    }
}
