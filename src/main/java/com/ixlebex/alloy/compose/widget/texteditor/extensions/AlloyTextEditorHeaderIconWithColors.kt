/*
 * Draws a given painter as an icon tinted by a supplied set of state colors; invoke is composable,
 * so it must be called from composition.
 */
package com.ixlebex.alloy.compose.widget.texteditor.extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColors

internal class AlloyTextEditorHeaderIconWithColors(
    private val icon: Painter,
    private val iconColors: AlloyStateColors
) {
    @Composable
    fun invoke() {
        AlloyImage.AlloyIconView(
            icon,
            tint = iconColors,
        )
    }
}
