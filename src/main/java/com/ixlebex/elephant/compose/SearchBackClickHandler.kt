/*
 * Back-press callback for search that delegates to the drawer provider's back handling in the same
 * way as BackClickHandler.
 */
package com.ixlebex.elephant.compose

import androidx.compose.runtime.State

import com.ixlebex.elephant.ElephantViewModel
import com.ixlebex.elephant.compose.drawer.DrawerProvider
import com.ixlebex.elephant.uistate.ElephantState

private class SearchBackClickHandler(
    private val drawerProvider: DrawerProvider,
    private val elephantViewModel: ElephantViewModel,
    private val elephantStateDelegate: State<ElephantState>,
) : () -> Unit {
    override fun invoke() {
        // The state value is read on each invocation, so the handler never holds a stale state.
        drawerProvider.onBackClicked(elephantStateDelegate.value, elephantViewModel)
    }
}
