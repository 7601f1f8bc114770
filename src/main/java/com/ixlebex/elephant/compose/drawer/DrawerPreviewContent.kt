/*
 * Draws a drawer header preview with a fixed title, the drawer collapsed, the collapse icon hidden
 * and only the given toggle button. Every callback is an object that does nothing, so interactions
 * in the preview have no effect.
 */
package com.ixlebex.elephant.compose.drawer

import androidx.compose.runtime.Composable

internal class DrawerPreviewContent(
    private val toggleHeaderButton: ToggleHeaderButton
) {
    @Composable
    operator fun invoke() {
        DrawerHeader(
            title = "Title",
            onCollapseDrawer = DrawerPreviewAction1,
            onBackArrowTap = DrawerPreviewAction2,
            onNewSearchQuery = DrawerPreviewTextAction,
            onClearSearchClicked = DrawerPreviewAction4,
            isDrawerCollapsed = true,
            isCollapseIconVisible = false,
            headerButtons = listOf(toggleHeaderButton)
        )
    }
}
