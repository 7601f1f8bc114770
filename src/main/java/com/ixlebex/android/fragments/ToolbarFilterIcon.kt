/*
 * Wraps an ImageVector as a composable that draws it with AlloyImageView.
 */
package com.ixlebex.android.fragments

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter

import com.ixlebex.alloy.compose.widget.image.AlloyImage

/** Draws the toolbar's filter icon. */
private class ToolbarFilterIcon(
    private val filterIcon: ImageVector
) {
    @Composable
    operator fun invoke(){
        // rememberVectorPainter keeps the painter across recompositions for the same vector, so
        // each redraw reuses it.
        AlloyImage.AlloyImageView(
            painter = rememberVectorPainter(filterIcon)
        )
    }
}
