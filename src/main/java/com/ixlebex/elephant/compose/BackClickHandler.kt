/*
 * Back-press callback that hands the drawer provider the current state and the view model.
 */
package com.ixlebex.elephant.compose

import androidx.compose.runtime.State

import com.ixlebex.elephant.ElephantViewModel
import com.ixlebex.elephant.compose.drawer.DrawerProvider
import com.ixlebex.elephant.uistate.ElephantState

private class BackClickHandler(
    private val drawerProvider: DrawerProvider,
    private val elephantViewModel: ElephantViewModel,
    private val elephantStateDelegate: State<ElephantState>,
) : () -> Unit {
    override fun invoke() {
        // The state is read on every click, so the provider gets the latest value, not the one
        // present at construction.
        drawerProvider.onBackClicked(elephantStateDelegate.value, elephantViewModel)
    }
}
