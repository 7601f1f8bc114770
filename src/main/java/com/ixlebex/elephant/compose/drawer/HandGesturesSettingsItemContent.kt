/*
 * Renders the hand gestures row inside a lazy list, passing it a click handler that forwards to
 * the shared action receiver.
 */
package com.ixlebex.elephant.compose.drawer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.ixlebex.elephant.uistate.ElephantAction
import com.ixlebex.elephant.uistate.interfaces.ActionReceiver

/**
 * Content for a hand gestures settings item.
 */
class HandGesturesSettingsItemContent(
    private val actionReceiver: ActionReceiver<ElephantAction>
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Each click sends SetShouldShowGesturesScreen(true, true) to open the gestures screen.
        HandGesturesSettingsItem(HandGesturesSettingsItemClick(actionReceiver))
    }
}
