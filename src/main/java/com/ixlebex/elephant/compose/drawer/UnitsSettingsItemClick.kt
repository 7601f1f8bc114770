package com.ixlebex.elephant.compose.drawer

import com.ixlebex.elephant.uistate.ElephantAction
import com.ixlebex.elephant.uistate.interfaces.ActionReceiver

/**
 * Lambda to show the units list when the units settings item is clicked.
 */
class UnitsSettingsItemClick(
    private val actionReceiver: ActionReceiver<ElephantAction>
) : () -> Unit {
    /**
     * Takes no arguments, so every click sends the same ShowUnitsList action.
     */
    override fun invoke() {
        actionReceiver.action(ElephantAction.ShowUnitsList)
    }
}
