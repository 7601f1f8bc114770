/*
 * Callback that sends a clear-search action to the view model's drawer action receiver each time
 * it runs.
 */
package com.ixlebex.elephant.compose

import com.ixlebex.elephant.ElephantViewModel
import com.ixlebex.elephant.uistate.drawer.DrawerAction

internal class ClearSearchHandler(
    private val elephantViewModel: ElephantViewModel,
) : () -> Unit {
    override fun invoke() {
        elephantViewModel.drawerActionReceiver.action(DrawerAction.ClearSearch)
    }
}
