/*
 * Renders the viewer beta toggle row inside a lazy list, showing the state's banner flag and
 * sending switch changes through the action receiver.
 */
package com.ixlebex.elephant.compose.drawer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.ixlebex.elephant.uistate.ElephantAction
import com.ixlebex.elephant.uistate.ElephantState
import com.ixlebex.elephant.uistate.interfaces.ActionReceiver

/**
 * Content for the viewer beta toggle item.
 */
class ViewerBetaToggleContent(
    private val state: ElephantState,
    private val actionReceiver: ActionReceiver<ElephantAction>
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // A toggle sends SetBetaBannerVisibility carrying the switch's new value.
        ViewerBetaToggleSettingsItem(state.isBetaBannerVisible, BetaBannerToggleChange(actionReceiver))
    }
}
