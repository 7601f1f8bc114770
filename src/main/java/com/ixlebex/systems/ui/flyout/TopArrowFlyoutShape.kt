/*
 * Builds a Compose outline made of a rounded rectangle filling the given size plus an upward
 * triangle centered on its top edge. Both dimensions are converted from Dp to pixels with the
 * supplied density each time an outline is requested.
 */
package com.ixlebex.systems.ui.flyout

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

// Rounded rectangle with a triangular arrow centered on its top edge, pointing upwards
class TopArrowFlyoutShape(
    private val cornerRadius: Dp,
    private val arrowHeight: Dp
) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        // Corner radius and arrow height are converted per call, so a density change yields a
        // matching outline.
        val cornerRadiusPx = density.run { cornerRadius.toPx() }
        val arrowHeightPx = density.run { arrowHeight.toPx() }
        return Outline
                .Generic(
                        Path().apply {
                            reset()
                            // The triangle's base is as wide as the arrow is tall. For width 200
                            // and arrowHeight 16px, the base runs from x 92 to 108 on y 0.
                            moveTo(size.width * 0.5f - arrowHeightPx * 0.5f, 0f)
                            // The apex sits at negative y, above the shape's own bounds; with the
                            // numbers above it lands at (100, -16).
                            lineTo(size.width * 0.5f, 0f - arrowHeightPx)
                            lineTo(size.width * 0.5f + arrowHeightPx * 0.5f, 0f)
                            // Returns to the first base point to close the triangle before the
                            // rectangle is added as a separate contour.
                            lineTo(size.width * 0.5f - arrowHeightPx * 0.5f, 0f)
                            addRoundRect(RoundRect(Rect(0f, 0f, size.width, size.height),
                                                   CornerRadius(cornerRadiusPx)))
                        }
                )
    }
}
