/*
 * Sets the shared expanded state to false whatever its current value, so a call while already
 * collapsed changes nothing.
 */
package com.ixlebex.android.ggrfi.details.transitions.compose

import androidx.compose.runtime.MutableState

/**
 * Collapses the dropdown menu.
 */
private class CollapseDropdownAction(
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        expanded.value = false
    }
}
