/*
 * Draws a given painter as an icon with the fixed gray tint, unlike the variant that takes state
 * colors; invoke must be called from composition.
 */
package com.ixlebex.alloy.compose.widget.texteditor.extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.image.AlloyTint

internal class AlloyTextEditorHeaderPainterIcon(
    private val icon: Painter,
) {
    @Composable
    fun invoke() {
        AlloyImage.AlloyIconView(
            icon,
            tint = AlloyTint.gray,
        )
    }
}
