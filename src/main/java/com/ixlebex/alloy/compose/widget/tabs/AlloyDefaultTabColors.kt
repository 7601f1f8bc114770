/*
 * Picks a tab's content color by selection: the given content color when selected, the unselected
 * color otherwise, returned as Compose State.
 */
package com.ixlebex.alloy.compose.widget.tabs

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

internal class AlloyDefaultTabColors(
    private val contentColor: Color,
    private val unselectedColor: Color,
) : AlloyTabColors {
    @Composable
    override fun contentColor(selected: Boolean): State<Color> {
        // Keeps the same State across recompositions and updates its value in place.
        return rememberUpdatedState(
            if (selected) {
                contentColor
            } else {
                unselectedColor
            },
        )
    }
}
