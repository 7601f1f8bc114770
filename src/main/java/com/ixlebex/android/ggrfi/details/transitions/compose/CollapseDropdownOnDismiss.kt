/*
 * A dismiss callback that writes false to the shared expanded state, collapsing the dropdown each
 * time it runs.
 */
package com.ixlebex.android.ggrfi.details.transitions.compose

import androidx.compose.runtime.MutableState

/**
 * Collapses the dropdown.
 */
private class CollapseDropdownOnDismiss(
    private val expanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        expanded.value = false
    }
}
