/*
 * Outlines a right triangle that covers half of its bounds. The right angle sits at the
 * bottom-left or top-left corner, depending on isBottom.
 */
package com.ixlebex.android.annotations.views

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class CornerTriangleShape(
  val isBottom: Boolean,
) : Shape {
  override fun createOutline(
    size: Size,
    layoutDirection: LayoutDirection,
    density: Density,
  ): Outline {
    // For a 100x40 box the bottom variant joins (0,0), (100,40) and (0,40).
    val path = if (isBottom) {
      Path().apply {
        moveTo(0f, 0f)
        lineTo(size.width, size.height)
        lineTo(0f, size.height)
        close()
      }
    } else {
      Path().apply {
        moveTo(0f, 0f)
        lineTo(size.width, 0f)
        lineTo(0f, size.height)
        close()
      }
    }
    return Outline.Generic(path)
  }
}
