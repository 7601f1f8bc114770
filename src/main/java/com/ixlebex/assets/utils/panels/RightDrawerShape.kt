/*
 * RightDrawerShape is a Compose shape that keeps only a strip of the given width along the right
 * edge of the layout. Only that strip's left corners are rounded, so the panel's inner edge is
 * curved.
 */
package com.ixlebex.assets.utils.panels

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

class RightDrawerShape(
    private val width: Dp,
    private val cornerRadius: Dp
) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline.Rounded {
        // Converts dp to pixels by multiplying by the density factor. For example, 300 dp at
        // density 2.0 becomes 600 px.
        val widthPx = width.value * density.density
        val cornerRadiusPx = cornerRadius.value * density.density
        return Outline.Rounded(
            RoundRect(
                Rect(
                    offset = Offset(
                        x = size.width - widthPx,
                        y = 0f
                    ),
                    size = size.copy(width = widthPx)
                ),
                topLeft = CornerRadius(cornerRadiusPx),
                bottomLeft = CornerRadius(cornerRadiusPx),
            )
        )
    }
}
