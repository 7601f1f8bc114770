/*
 * Draw hook that paints a small notification dot over an icon's content. The dot sits near the
 * top-right of the icon's bounds.
 */
package com.ixlebex.android.features.sidedrawer

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.dp

private object WhatsNewIconModifier : (ContentDrawScope) -> Unit {

    override fun invoke(drawScope: ContentDrawScope) {
        with(drawScope) {
            // The content is drawn first, so the dot paints on top of the icon.
            drawContent()
            // The white 6dp circle sits under a red 4dp circle with the same centre, which leaves
            // a 2dp white ring.
            drawCircle(
                    color = Color.White,
                    radius = 6.dp.toPx(),
                    center = Offset(
                            (drawScope.size.width / 1.4).toFloat(),
                            (drawScope.size.height / 3.3).toFloat()))

            drawCircle(
                    color = Color.Red,
                    radius = 4.dp.toPx(),
                    center = Offset(
                            (drawScope.size.width / 1.4).toFloat(),
                            (drawScope.size.height / 3.3).toFloat()))
        }
    }
}
