/*
 * Defines a 100 by 100 vector icon that is built once, on first access, and a preview composable
 * that shows it inside a Surface. The image is built from seven paths drawn in order, so later
 * paths paint over earlier ones. The two filled shapes come first, and five transparent-fill
 * outline strokes are drawn on top of them.
 */
package com.ixlebex.elephant.compose.icons

import androidx.compose.foundation.Image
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

/**
 * Renders the icon at its default 100 dp size on a Surface, so it can be checked in the IDE
 * preview.
 */
@Preview
@Composable
fun EmptySheetPreview() {
    Surface {
        Image(imageVector = EmptySheet, contentDescription = "Empty Sheet")
    }
}

/**
 * The lazy delegate builds the ImageVector on the first read and returns the same instance on
 * every later read.
 */
val EmptySheet: ImageVector by lazy {
    // The viewport numbers equal the default size, so one path unit draws as one dp unless the
    // image is resized.
    ImageVector.Builder(
        name = "EmptySheet",
        defaultWidth = 100.dp, defaultHeight = 100.dp,
        viewportWidth = 100f, viewportHeight = 100f
    ).apply {
        // Fills a light rectangle from x 31.3 to 80.773 and y 35.833 to 73.333, about 49.5 by 37.5
        // units; the stroke uses the fill colour, so it only widens the edge slightly.
        path(
            fill = SolidColor(Color(0xffcdd9e2)),
            stroke = SolidColor(Color(0xffcdd9e2)),
            strokeLineWidth = 0.5f,
            strokeLineCap = StrokeCap.Round,
            strokeLineJoin = StrokeJoin.Round,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero
        ) {
            moveTo(80.773f, 35.833f)
            horizontalLineTo(31.300f)
            verticalLineTo(73.333f)
            horizontalLineTo(80.773f)
            verticalLineTo(35.833f)
            close()
        }
        // Fills a darker band between x 10 and 22.067 with a rounded top; its lower curve ends at
        // 10, 75.773 before the path runs straight back up.
        path(
            fill = SolidColor(Color(0xffb4c5d0)),
            stroke = SolidColor(Color(0xffb4c5d0)),
            strokeLineWidth = 0.5f,
            strokeLineCap = StrokeCap.Round,
            strokeLineJoin = StrokeJoin.Round,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero
        ) {
            moveTo(10.000f, 25.553f)
            curveTo(10.002f, 23.399f, 10.859f, 21.334f, 12.383f, 19.811f)
            curveTo(13.906f, 18.288f, 15.972f, 17.433f, 18.127f, 17.433f)
            curveTo(19.506f, 17.428f, 20.863f, 17.779f, 22.067f, 18.453f)
            verticalLineTo(68.666f)
            curveTo(20.830f, 67.981f, 19.435f, 67.630f, 18.021f, 67.648f)
            curveTo(16.606f, 67.667f, 15.221f, 68.054f, 14.003f, 68.772f)
            curveTo(12.784f, 69.490f, 11.774f, 70.513f, 11.071f, 71.741f)
            curveTo(10.370f, 72.969f, 10.000f, 74.359f, 10.000f, 75.773f)
            verticalLineTo(25.553f)
            close()
        }

        // Only the stroke shows, because the fill is fully transparent; the path is never closed,
        // so it traces an open outline across, down, back left and then curves up to 10.753,
        // 75.020.
        path(
            fill = SolidColor(Color(0x00000000)),
            stroke = SolidColor(Color(0xff1f323d)),
            strokeLineWidth = 0.75f,
            strokeLineCap = StrokeCap.Round,
            strokeLineJoin = StrokeJoin.Round,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero
        ) {
            moveTo(21.333f, 26.606f)
            horizontalLineTo(90.000f)
            verticalLineTo(82.566f)
            horizontalLineTo(18.300f)
            curveTo(16.298f, 82.566f, 14.379f, 81.771f, 12.963f, 80.356f)
            curveTo(11.548f, 78.941f, 10.753f, 77.021f, 10.753f, 75.020f)
        }
        // Draws a vertical stroke at x 65.86, running from 58.56 up to 34.327.
        path(
            fill = SolidColor(Color(0x00000000)),
            stroke = SolidColor(Color(0xff1f323d)),
            strokeLineWidth = 0.75f,
            strokeLineCap = StrokeCap.Round,
            strokeLineJoin = StrokeJoin.Round,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero
        ) {
            moveTo(65.860f, 58.560f)
            verticalLineTo(34.327f)
        }
        // This stroke and the next one both sit at y 52.986, leaving an 8 unit gap between x
        // 43.214 and 51.2.
        path(
            fill = SolidColor(Color(0x00000000)),
            stroke = SolidColor(Color(0xff1f323d)),
            strokeLineWidth = 0.75f,
            strokeLineCap = StrokeCap.Round,
            strokeLineJoin = StrokeJoin.Round,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero
        ) {
            moveTo(51.200f, 52.986f)
            horizontalLineTo(65.220f)
        }
        path(
            fill = SolidColor(Color(0x00000000)),
            stroke = SolidColor(Color(0xff1f323d)),
            strokeLineWidth = 0.75f,
            strokeLineCap = StrokeCap.Round,
            strokeLineJoin = StrokeJoin.Round,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero
        ) {
            moveTo(30.127f, 52.986f)
            horizontalLineTo(43.214f)
        }

        // Draws a vertical stroke on the same x as the one above it, from 74.846 up to 66.553, so
        // an 8 unit gap separates the two.
        path(
            fill = SolidColor(Color(0x00000000)),
            stroke = SolidColor(Color(0xff1f323d)),
            strokeLineWidth = 0.75f,
            strokeLineCap = StrokeCap.Round,
            strokeLineJoin = StrokeJoin.Round,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero
        ) {
            moveTo(65.860f, 74.846f)
            verticalLineTo(66.553f)
        }
    }.build()
}
