package com.ixlebex.elephant.compose.drawer

import com.ixlebex.elephant.uistate.ElephantAction
import com.ixlebex.elephant.uistate.interfaces.ActionReceiver

/**
 * Lambda to set whether the beta banner is visible.
 */
class BetaBannerToggleChange(
    private val actionReceiver: ActionReceiver<ElephantAction>
) : (Boolean) -> Unit {
    override fun invoke(enable: Boolean) {
        // The switch value is forwarded unchanged; nothing here compares it with the current
        // state.
        actionReceiver.action(ElephantAction.SetBetaBannerVisibility(enable))
    }
}
