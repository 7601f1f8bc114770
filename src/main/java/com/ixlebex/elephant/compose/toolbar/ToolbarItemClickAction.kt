package com.ixlebex.elephant.compose.toolbar

import androidx.compose.runtime.MutableState

internal class ToolbarItemClickAction(
    private val toolbarItem: ToolbarItemData,
    private val submenuState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // A selected item whose submenu is hidden keeps it hidden on click. Every other case with
        // submenu data toggles it.
        when {
            // if mainitem has submenu data
            toolbarItem.submenuData.isNotEmpty() -> {
                // if it is not selected, or its submenu is shown
                if (!toolbarItem.isSelected() || submenuState.value
                ) {
                    submenuState.value = !submenuState.value
                }
            }
        }

        // Runs on every click, including items without submenu data.
        toolbarItem.onClick()
    }
}
