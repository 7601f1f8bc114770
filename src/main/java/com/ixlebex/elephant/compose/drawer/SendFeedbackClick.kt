package com.ixlebex.elephant.compose.drawer

import com.ixlebex.elephant.uistate.ElephantAction
import com.ixlebex.elephant.uistate.interfaces.ActionReceiver

/**
 * Lambda to send feedback when the send feedback item is clicked.
 */
class SendFeedbackClick(
    private val actionReceiver: ActionReceiver<ElephantAction>
) : () -> Unit {
    override fun invoke() {
        // Takes no arguments; every click sends the same SendFeedback action.
        actionReceiver.action(ElephantAction.SendFeedback)
    }
}
