/*
 * Draws a toolbar inside a Box from a list of toolbar items. The extension is asked for a
 * positioning modifier based on the box. If it returns null, the toolbar is aligned to the box's
 * top end with spacingM padding on all four sides.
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

/**
 * thisBox serves two purposes: it is passed to the extension's positioning function, and it
 * supplies align for the fallback modifier.
 */
internal class SideDrawerToolbarContent(
    private val extension: ElephantExtension,
    private val thisBox: BoxScope,
    private val toolbarItems: List<ToolbarItemData>,
) {
    @Composable
    operator fun invoke() {
        // Use the extension's toolbar positioning, or pin the toolbar to the top end of the box
        extension.toolbarPositioningModifier.invoke(thisBox).let { positioning ->
            ElephantToolbar(
                toolbarItems,
                true,
                positioning ?: thisBox.run {
                    // This modifier is built inside thisBox.run because align is a BoxScope
                    // member. Padding follows align, so it insets the toolbar from the box edges.
                    Modifier
                        .align(Alignment.TopEnd)
                        .padding(
                            start = Theme.dimensions.spacingM,
                            top = Theme.dimensions.spacingM,
                            end = Theme.dimensions.spacingM,
                            bottom = Theme.dimensions.spacingM,
                        )
                },
            )
        }
    }
}
