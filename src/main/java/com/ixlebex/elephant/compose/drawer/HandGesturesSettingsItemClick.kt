package com.ixlebex.elephant.compose.drawer

import com.ixlebex.elephant.uistate.ElephantAction
import com.ixlebex.elephant.uistate.interfaces.ActionReceiver

/**
 * Lambda to show the hand gestures screen when the hand gesture settings item is clicked.
 */
class HandGesturesSettingsItemClick(
    private val actionReceiver: ActionReceiver<ElephantAction>
) : () -> Unit {
    override fun invoke() {
        // Always passes true for both flags, so every click sends an identical action.
        actionReceiver.action(ElephantAction.SetShouldShowGesturesScreen(true, true))
    }
}
