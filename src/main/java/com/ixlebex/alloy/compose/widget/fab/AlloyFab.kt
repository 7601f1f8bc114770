package com.ixlebex.alloy.compose.widget.fab

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

import com.ixlebex.alloy.compose.widget.button.AlloyButtonColors

/**
 * Floating Action Buttons (FAB) are used to suggest primary actions that should be the main
 * focus of the user’s attention. The FAB appears on top of the content ('floating').
 */
object AlloyFab {

    /**
     * colors takes any AlloyButtonColors, not just AlloyFABColors. The default is read from
     * AlloyTheme on each composition.
     */
    @Composable
    fun AlloyFloatActionButton(
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        icon: Painter? = null,
        text: String? = null,
        colors: AlloyButtonColors = AlloyFABDefaultColors.fab,
        enabled: Boolean = true,
    ) {
        AlloyFabFoundation.AlloyFloatActionButton(
            onClick,
            modifier,
            icon = icon,
            text = text,
            colors = colors,
            enabled = enabled,
        )
    }
}
