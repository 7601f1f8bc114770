/*
 * Callback that sends a dismiss action to the view model's drawer action receiver whenever it
 * runs.
 */
package com.ixlebex.elephant.compose

import com.ixlebex.elephant.ElephantViewModel
import com.ixlebex.elephant.uistate.drawer.DrawerAction

internal class DismissDrawerAction(
    private val elephantViewModel: ElephantViewModel,
) : () -> Unit {
    override fun invoke() {
        elephantViewModel.drawerActionReceiver.action(DrawerAction.Dismiss)
    }
}
