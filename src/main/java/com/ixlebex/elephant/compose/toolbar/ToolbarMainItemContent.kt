/*
 * Draws a toolbar item's main entry, shown as selected while its submenu flag is set. Clicks go to
 * ToolbarItemClickAction, which may toggle that same flag before running the item's own onClick.
 */
package com.ixlebex.elephant.compose.toolbar

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class ToolbarMainItemContent(
    private val toolbarItem: ToolbarItemData,
    private val submenuState: MutableState<Boolean>,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        ToolbarDataMainItem(
            toolbarItem = toolbarItem,
            isSelected = submenuState.value,
            onClick = ToolbarItemClickAction(
                toolbarItem = toolbarItem,
                submenuState = submenuState,
            )
        )
    }
}
