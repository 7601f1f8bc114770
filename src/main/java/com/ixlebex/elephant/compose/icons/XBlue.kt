/*
 * Defines a 14 by 14 dp vector icon shaped like an X, built from one filled path in a single solid
 * color, plus a preview composable that shows it inside a Surface.
 */
package com.ixlebex.elephant.compose.icons

import androidx.compose.foundation.Image
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * The lazy delegate builds the ImageVector on first access and returns that same instance on every
 * later read.
 */
val XBlue: ImageVector by lazy {
    Builder(name = "XBlue", defaultWidth = 14.0.dp, defaultHeight =
            14.0.dp, viewportWidth = 14.0f, viewportHeight = 14.0f).apply {
        // Only the fill draws, since stroke is null; the outline is one simple polygon, so
        // even-odd fills it as nonzero would.
        path(fill = SolidColor(Color(0xFF006EAF)), stroke = null, strokeLineWidth =
                0.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                4.0f, pathFillType = EvenOdd) {
            // Traces two crossing bars; each inner notch sits 1.41 units from the centre, e.g. (7,
            // 5.59) above it.
            moveTo(14.0f, 1.41f)
            lineTo(12.59f, 0.0f)
            lineTo(7.0f, 5.59f)
            lineTo(1.41f, 0.0f)
            lineTo(0.0f, 1.41f)
            lineTo(5.59f, 7.0f)
            lineTo(0.0f, 12.59f)
            lineTo(1.41f, 14.0f)
            lineTo(7.0f, 8.41f)
            lineTo(12.59f, 14.0f)
            lineTo(14.0f, 12.59f)
            lineTo(8.41f, 7.0f)
            lineTo(14.0f, 1.41f)
            close()
        }
    }
    .build()
}

@Composable
fun XBluePreview() {
    Surface {
        Image(
            imageVector = XBlue,
            contentDescription = "XBlue"
        )
    }
}
