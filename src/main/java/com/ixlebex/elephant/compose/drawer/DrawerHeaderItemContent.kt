/*
 * Draws one header button in a lazy list, taking the button from the held list by index. The
 * button sits centered in a full-height box. The box's click handler calls the button's own
 * onClick and is enabled only while the button is enabled, and no press indication is drawn.
 */
package com.ixlebex.elephant.compose.drawer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

internal class DrawerHeaderItemContent(
    private val items: List<HeaderButton>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within items, or the lookup throws.
        val item = items[index]

        // The interaction source is remembered so the same instance is kept across recompositions.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    enabled = item.enabled,
                    onClick = item::onClick
                ),
            contentAlignment = Alignment.Center
        ) {
            DrawerHeaderButton(button = item)
        }
    }
}
