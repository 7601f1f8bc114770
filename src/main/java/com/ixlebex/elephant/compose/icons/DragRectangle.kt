/*
 * Defines a 35 by 5 pill-shaped vector, lazily built once and reused, with a preview that shows it
 * inside a surface. A single filled path traces two straight edges joined by semicircular ends
 * whose radius equals half the height.
 */
package com.ixlebex.elephant.compose.icons

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Preview
@Composable
fun DragRectanglePreview() {
    Surface {
        Row {
            Image(imageVector = DragRectangle, contentDescription = null)
        }
    }
}

/**
 * The viewport matches the dp size, so each path unit is 1 dp.
 */
val DragRectangle: ImageVector by lazy {
    ImageVector.Builder(
        name = "DragRectangle",
        defaultWidth = 35.dp,
        defaultHeight = 5.dp,
        viewportWidth = 35f,
        viewportHeight = 5f
    ).apply {
        path(
            fill = SolidColor(Color(0xFFCCCCCC)),
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero
        ) {
            // The path starts at the bottom edge, 2.5 from the right end, and runs left along the
            // bottom.
            moveTo(32.5f, 5f)
            lineTo(2.5f, 5f)
            // This quarter arc of radius 2.5 and the next one together form the left semicircle,
            // reaching from (2.5, 5) through (0, 2.5) to (2.5, 0).
            arcTo(2.5f, 2.5f, 0f, false, true, 0f, 2.5f)
            lineTo(0f, 2.5f)
            arcTo(2.5f, 2.5f, 0f, false, true, 2.5f, 0f)
            lineTo(32.5f, 0f)
            // These two quarter arcs form the right semicircle and return the path to its start,
            // (32.5, 5).
            arcTo(2.5f, 2.5f, 0f, false, true, 35f, 2.5f)
            lineTo(35f, 2.5f)
            arcTo(2.5f, 2.5f, 0f, false, true, 32.5f, 5f)
            close()
        }
    }.build()
}
