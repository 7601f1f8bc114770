/*
 * Positions and renders the toolbar inside the given box. An extension may supply its own
 * positioning modifier; otherwise the toolbar is aligned bottom-end with medium spacing on start,
 * end and bottom.
 */
package com.ixlebex.elephant.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.ixlebex.elephant.compose.theme.Theme
import com.ixlebex.elephant.compose.toolbar.ElephantToolbar
import com.ixlebex.elephant.compose.toolbar.ToolbarItemData
import com.ixlebex.elephant.extensions.ElephantExtension

internal class ToolbarContent(
    private val extension: ElephantExtension,
    private val boxScope: BoxScope,
    private val toolbarItems: List<ToolbarItemData>,
) {
    @Composable
    operator fun invoke() {
        // The padding call binds to the fallback side of the elvis, so a modifier from the
        // extension is used without this padding.
        val toolbarModifier = with(extension) {
            boxScope.toolbarPositioningModifier()
        } ?: with(boxScope) {
            Modifier.align(Alignment.BottomEnd)
        }.padding(
            start = Theme.dimensions.spacingM,
            top = Theme.dimensions.none,
            end = Theme.dimensions.spacingM,
            bottom = Theme.dimensions.spacingM,
        )

        ElephantToolbar(
            toolbarItems,
            false,
            toolbarModifier,
        )
    }
}
