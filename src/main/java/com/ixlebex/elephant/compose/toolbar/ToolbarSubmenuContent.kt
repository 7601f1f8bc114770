/*
 * Draws one toolbar item's submenu as a rounded row, toolbarSize high, with its entries spaced
 * evenly and centred vertically, but only when showSubmenu is true. When it is false nothing is
 * emitted, so the AnimatedContent that calls it animates to an empty slot.
 */
package com.ixlebex.elephant.compose.toolbar

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.ixlebex.elephant.compose.theme.Theme

internal class ToolbarSubmenuContent(
    private val toolbarItem: ToolbarItemData,
    private val submenuState: MutableState<Boolean>,
) {
    @Composable
    operator fun AnimatedContentScope.invoke(showSubmenu: Boolean) {
        if (showSubmenu) {
            Row(
                modifier = Modifier
                    .height(Theme.dimensions.toolbarSize)
                    .background(
                        color = Theme.colors.backgroundPrimary,
                        shape = RoundedCornerShape(
                            size = Theme.dimensions.spacingXS
                        ),
                    ),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The dismiss callback is remembered, so recompositions pass the same instance.
                // Calling it sets submenuState to false, which hides this row.
                ToolbarDataSubmenuItems(
                    toolbarItems = toolbarItem,
                    onDismiss = remember { ToolbarSubmenuDismiss(submenuState = submenuState) },
                )
            }
        }
    }
}
