/*
 * Flow collector that dismisses the drawer when the collected expanded type is collapsed and
 * ignores every other value.
 */
package com.ixlebex.elephant.compose

import com.ixlebex.elephant.ElephantViewModel
import com.ixlebex.elephant.uistate.drawer.DrawerAction

import kotlinx.coroutines.flow.FlowCollector

internal class ExpandedTypeCollector(
    private val elephantViewModel: ElephantViewModel,
) : FlowCollector<ExpandedType> {
    override suspend fun emit(value: ExpandedType) {
        // Each collapsed emission sends its own dismiss action, and repeated values are not
        // filtered here.
        if (value == ExpandedType.COLLAPSED) {
            elephantViewModel.drawerActionReceiver.action(DrawerAction.Dismiss)
        }
    }
}
