/*
 * Callback that wraps each new query string in a search-query-changed drawer action and sends it
 * to the view model.
 */
package com.ixlebex.elephant.compose

import com.ixlebex.elephant.ElephantViewModel
import com.ixlebex.elephant.uistate.drawer.DrawerAction

internal class SearchQueryChangeHandler(
    private val elephantViewModel: ElephantViewModel,
) : (String) -> Unit {
    override fun invoke(query: String) {
        // Every change is forwarded unchanged, including an empty string, with no trimming or
        // batching here.
        elephantViewModel.drawerActionReceiver.action(DrawerAction.SearchQueryChanged(query))
    }
}
