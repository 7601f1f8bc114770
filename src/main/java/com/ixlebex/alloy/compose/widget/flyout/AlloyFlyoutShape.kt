/*
 * Builds a flyout outline from a parent shape plus a triangular arrow on its left or right edge,
 * set at the height of the last click. The click and component positions come from a shared
 * MutableState that is read each time an outline is created. The arrow is drawn at the origin,
 * mirrored by rotation when needed, then moved into place.
 */
package com.ixlebex.alloy.compose.widget.flyout

import android.graphics.Matrix
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.addOutline
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.max
import kotlin.math.min

class AlloyFlyoutShape(
    private val parentShape: Shape,
    private val arrowSize: Float = 24f,
    private val pointerPositions: MutableState<PointerPositions>,
    private val cornerKeepAway: Int = 0,
) : Shape {
    /**
     * Triangle with its tip at the origin and its base at x = arrowSize, spanning ±arrowSize
     * vertically; block runs after close so callers position the finished triangle.
     */
    private fun arrowPath(block: (Path) -> Unit) = Path().apply {
        moveTo(0f, 0f)
        lineTo(arrowSize, -arrowSize)
        lineTo(arrowSize, arrowSize)
        close()
        block.invoke(this)
    }

    private fun Path.rotate(degrees: Float) = apply {
        if (this !is AndroidPath) {
            throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
        }

        // setRotate turns about the origin, which is the tip, so rotating before translating keeps
        // the tip as the anchor.
        this.internalPath.transform(Matrix().apply { setRotate(degrees) })
    }

    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val mainOutline = Path().apply {
            addOutline(parentShape.createOutline(size, layoutDirection, density))
            addPath(arrowPath { shapePath ->
                // Keep the arrow clear of the shape's corners while following the click position.
                val arrowMargin = cornerKeepAway + arrowSize
                // Click y relative to the component, clamped to [margin, height − margin]; e.g.
                // height 200, arrowSize 24, cornerKeepAway 8 gives margin 32, so 10 → 32, 190 →
                // 168, 100 → 100. If height < 2·margin, max wins and top is margin.
                val top = max(
                    arrowMargin,
                    min(
                        size.height - arrowMargin,
                        pointerPositions.value.clickOffset.y - pointerPositions.value.componentOffset.y
                    )
                )

                if (pointerPositions.value.clickOffset.x <= pointerPositions.value.componentOffset.x) {
                    // Base lands on the left edge (x = 0) and the tip sticks out arrowSize to the
                    // left.
                    shapePath.translate(Offset(-arrowSize, top))
                } else {
                    shapePath.rotate(180f)
                    // After the half turn the base is at −arrowSize, so this shift puts the base
                    // on the right edge and the tip at width + arrowSize.
                    shapePath.translate(Offset(size.width + arrowSize, top))
                }
            })
        }

        // Generic because the combined path is neither a rectangle nor a rounded rectangle.
        return Outline.Generic(mainOutline)
    }

    /**
     * Both offsets must share one coordinate space, since their difference gives the arrow's
     * height and their x comparison picks the side.
     */
    data class PointerPositions(
        val clickOffset: Offset,
        val componentOffset: Offset,
    )
}
