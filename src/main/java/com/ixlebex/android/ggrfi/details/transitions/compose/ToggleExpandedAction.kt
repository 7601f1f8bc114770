package com.ixlebex.android.ggrfi.details.transitions.compose

import androidx.compose.runtime.MutableState

/**
 * Toggles whether the dropdown is expanded or not.
 */
private class ToggleExpandedAction(
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Flips the flag, so two calls restore the previous state.
        expanded.value = !expanded.value
    }
}
