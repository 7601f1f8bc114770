/*
 * Paints a single stroke over a button's draw area.
 */
package com.ixlebex.android.annotations.views

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

/** Draws a red diagonal slash across the button. */
internal object TransparentBorderButtonDrawer : (DrawScope) -> Unit {
    @SuppressWarnings("MagicNumber")
    override fun invoke(it: DrawScope) {
        with(it) {
            // The line runs from (-4dp, 30dp) to (30dp, -4dp), bottom-left to top-right. It starts
            // 4dp left of the left edge, ends 4dp above the top edge, and uses a 2dp stroke.
            drawLine(
                Color.Red,
                Offset(-4.dp.toPx(), 30.dp.toPx()),
                Offset(30.dp.toPx(), -4.dp.toPx()),
                2.dp.toPx()
            )
        }
    }
}
