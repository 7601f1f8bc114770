/*
 * Wraps one icon painter with its state colors and enabled flag, so the icon can later be drawn by
 * invoking the object; all three go unchanged to AlloyImage.AlloyIconView.
 */
package com.ixlebex.alloy.compose.widget.edittext

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColors

internal class AlloyEditTextIconContent(
    private val icon: Painter,
    private val colors: AlloyStateColors,
    private val enabled: Boolean
) {
    @Composable operator fun invoke() = AlloyImage.AlloyIconView(
        icon,
        tint = colors,
        enabled = enabled
    )
}
