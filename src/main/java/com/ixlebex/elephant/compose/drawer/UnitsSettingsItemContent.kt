/*
 * Renders the units row inside a lazy list, with a click handler that forwards to the shared
 * action receiver.
 */
package com.ixlebex.elephant.compose.drawer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.ixlebex.elephant.uistate.ElephantAction
import com.ixlebex.elephant.uistate.interfaces.ActionReceiver

/**
 * Content for a units settings item.
 */
class UnitsSettingsItemContent(
    private val actionReceiver: ActionReceiver<ElephantAction>
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Each click sends ElephantAction.ShowUnitsList through that receiver.
        UnitsSettingsItem(UnitsSettingsItemClick(actionReceiver))
    }
}
