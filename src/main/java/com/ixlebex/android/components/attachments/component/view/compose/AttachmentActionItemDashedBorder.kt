/*
 * Supplies a draw-behind callback that outlines the drawing area with a gray, rounded, dashed
 * rectangle.
 */
package com.ixlebex.android.components.attachments.component.view.compose

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

import com.ixlebex.alloy.compose.widget.ui.Dimens

/**
 * Draw behind modifier for a dashed border around the composable.
 */
internal object AttachmentActionItemDashedBorder : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) = with(drawScope) {
        // With no size or offset given, the rectangle fills the whole draw area; the stroke is 1dp
        // wide, with 8px dashes and 8px gaps, and the corners use the extra-small spacing
        // converted to pixels.
        drawRoundRect(
            color = Color.Gray,
            cornerRadius = CornerRadius(Dimens.spacingXS.toPx()),
            style = Stroke(
                width = 1.dp.toPx(),
                pathEffect = PathEffect.dashPathEffect(
                    intervals = floatArrayOf(8f, 8f),
                    phase = 0f
                )
            )
        )
    }
}
