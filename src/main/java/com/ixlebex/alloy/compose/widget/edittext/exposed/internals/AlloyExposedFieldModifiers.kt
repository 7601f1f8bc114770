package com.ixlebex.alloy.compose.widget.edittext.exposed.internals

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.LayoutIdParentData
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

/**
 * The cutout comes first so that its clip wraps the border drawn after it in the chain.
 */
internal fun Modifier.outlinedBorder(
    shape: Shape,
    borderWidth: Dp,
    borderColor: Color,
    labelSize: Size
): Modifier {
    return this
        .outlineCutout(labelSize)
        .border(borderWidth, borderColor, shape)
}

/**
 * Modifier clears the area of the border that overlaps with the provided [labelSize].
 *
 * This is different from applying a background to a hint label because a background would be
 * behind the border. The cutout modifier works on any background color or gradient.
 */
private fun Modifier.outlineCutout(labelSize: Size): Modifier {
    return this.drawWithContent {
        // Cut out the rectangle at the provided [labelSize]
        if (labelSize.width > 0F) {
            val innerPadding = AlloyExposedFieldInternals.outlinedTextFieldInnerPadding.toPx()
            val leftLabelCutoutX = AlloyExposedFieldInternals.textFieldPadding.toPx() - innerPadding
            // Example with 16 px padding, 4 px inner padding and a 50 px label: the gap runs from
            // 12 to 70.
            val rightLabelCutoutX = leftLabelCutoutX + labelSize.width + 2 * innerPadding
            val (left, right) = when (layoutDirection) {
                LayoutDirection.Ltr -> leftLabelCutoutX to rightLabelCutoutX
                // Right to left mirrors the gap across the width.
                LayoutDirection.Rtl -> {
                    (size.width - rightLabelCutoutX) to (size.width - leftLabelCutoutX)
                }
            }

            // The rectangle is centred on y = 0, the top border line. Difference draws everything
            // except that rectangle.
            clipRect(
                left = left,
                top = -labelSize.height / 2F,
                right = right,
                bottom = labelSize.height / 2F,
                clipOp = ClipOp.Difference
            ) {
                this@drawWithContent.drawContent()
            }
        } else {
            drawContent()
        }
    }
}

/**
 * Null when the measurable has no layoutId.
 */
internal val IntrinsicMeasurable.layoutId: Any?
    get() = (parentData as? LayoutIdParentData)?.layoutId
