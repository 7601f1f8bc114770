/*
 * Builds a 100 by 100 vector image once, on first read, and shows it in a small composable. The
 * lazy property feeds one ImageVector.Builder a sequence of path calls. Each call appends one
 * layer, and later layers paint over earlier ones, so the light filled shapes come first and the
 * dark outlines last. Two light blue-grey shades are used for fills and one dark colour for
 * strokes. The composable only reads the property, and that first read triggers the build.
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
import androidx.compose.ui.unit.dp

/**
 * Places the image on a Material Surface, which supplies a background from the current theme. The
 * null content description marks the image as decorative, so accessibility services skip it.
 */
@Composable
fun IllustrationFolderPhotoGreyPreview() {
    Surface {
        Image(imageVector = IllustrationFolderPhotoGrey, contentDescription = null)
    }
}

/**
 * Kotlin's default lazy is synchronized, so the builder runs once even if several threads read it
 * first at the same time, and every later read returns the same ImageVector. The default size
 * equals the viewport, so at 100.dp one viewport unit is one dp.
 */
val IllustrationFolderPhotoGrey: ImageVector by lazy {
    ImageVector.Builder(
        name = "IllustrationFolderPhotoGrey",
        defaultWidth = 100.0.dp,
        defaultHeight = 100.0.dp,
        viewportWidth = 100.0f,
        viewportHeight = 100.0f
    ).apply {
        // The stroke uses the fill colour, so it only widens the shape by half its 0.75 width,
        // 0.375 units, on every side, and rounds the sharp corners through the round join.
        path(
            fill = SolidColor(Color(0xFFCDD9E2)),
            fillAlpha = 1.0f,
            stroke = SolidColor(Color(0xFFCDD9E2)),
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.75f,
            strokeLineCap = StrokeCap.Round,
            strokeLineJoin = StrokeJoin.Round,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero
        ) {
            // The bottom edge runs at y 90.1 from x 64.12 left to 2.453, and a slanted left side
            // climbs to (10, 53.393). Two curves round the top-left corner up to y 50.247, and the
            // top edge runs to x 68.587. Four curves bend round the top-right corner down to
            // (71.513, 54.14), and a slanted right side returns to the start.
            moveTo(64.12f, 90.1f)
            horizontalLineTo(2.453f)
            lineTo(10.0f, 53.393f)
            curveTo(10.153f, 52.527f, 10.602f, 51.741f, 11.269f, 51.167f)
            curveTo(11.936f, 50.594f, 12.781f, 50.269f, 13.66f, 50.247f)
            horizontalLineTo(68.587f)
            curveTo(69.052f, 50.267f, 69.507f, 50.39f, 69.919f, 50.607f)
            curveTo(70.331f, 50.824f, 70.689f, 51.13f, 70.969f, 51.502f)
            curveTo(71.249f, 51.874f, 71.443f, 52.304f, 71.537f, 52.76f)
            curveTo(71.631f, 53.216f, 71.623f, 53.687f, 71.513f, 54.14f)
            lineTo(64.12f, 90.1f)
            close()
        }
        path(
            fill = SolidColor(Color(0xFFB4C5D0)),
            fillAlpha = 1.0f,
            stroke = SolidColor(Color(0xFFB4C5D0)),
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.5f,
            strokeLineCap = StrokeCap.Round,
            strokeLineJoin = StrokeJoin.Round,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero
        ) {
            // The outline has five vertices, and the last lineTo lands back on the start point, so
            // close adds no visible segment.
            moveTo(81.987f, 50.153f)
            lineTo(64.613f, 42.054f)
            lineTo(75.98f, 35.813f)
            lineTo(77.573f, 42.374f)
            lineTo(80.327f, 41.014f)
            lineTo(81.987f, 50.153f)
            close()
        }
        path(
            fill = SolidColor(Color(0xFFB4C5D0)),
            fillAlpha = 1.0f,
            stroke = SolidColor(Color(0xFFB4C5D0)),
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.5f,
            strokeLineCap = StrokeCap.Round,
            strokeLineJoin = StrokeJoin.Round,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero
        ) {
            // Ten cubic curves trace a closed loop spanning about x 83.7 to 88.2 and y 34.8 to
            // 39.1, a rounded blob about 4.4 units across.
            moveTo(87.913f, 37.873f)
            curveTo(87.731f, 38.264f, 87.438f, 38.593f, 87.069f, 38.817f)
            curveTo(86.701f, 39.041f, 86.274f, 39.151f, 85.843f, 39.132f)
            curveTo(85.412f, 39.114f, 84.996f, 38.968f, 84.648f, 38.713f)
            curveTo(84.3f, 38.458f, 84.035f, 38.105f, 83.888f, 37.7f)
            curveTo(83.74f, 37.295f, 83.716f, 36.855f, 83.819f, 36.436f)
            curveTo(83.922f, 36.017f, 84.146f, 35.638f, 84.465f, 35.346f)
            curveTo(84.783f, 35.055f, 85.18f, 34.865f, 85.607f, 34.799f)
            curveTo(86.033f, 34.734f, 86.469f, 34.797f, 86.86f, 34.98f)
            curveTo(87.382f, 35.226f, 87.785f, 35.668f, 87.982f, 36.21f)
            curveTo(88.179f, 36.751f, 88.155f, 37.349f, 87.913f, 37.873f)
            close()
        }
        // This unstroked fill and the next stroked path trace the same right triangle. Drawing the
        // fill first keeps the outline on top of it.
        path(
            fill = SolidColor(Color(0xFFB4C5D0)),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero
        ) {
            // The legs are 63.02 − 54.467 = 8.553 wide and 20.633 − 12.073 = 8.56 high.
            moveTo(63.02f, 20.633f)
            horizontalLineTo(54.467f)
            verticalLineTo(12.073f)
            lineTo(63.02f, 20.633f)
            close()
        }
        // Colour 0x00000000 has zero alpha, so the fill paints nothing and only the 0.5 outline
        // shows. The butt cap has no effect because the path is closed.
        path(
            fill = SolidColor(Color(0x00000000)),
            fillAlpha = 1.0f,
            stroke = SolidColor(Color(0xFFB4C5D0)),
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.5f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Round,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero
        ) {
            moveTo(63.02f, 20.633f)
            horizontalLineTo(54.467f)
            verticalLineTo(12.073f)
            lineTo(63.02f, 20.633f)
            close()
        }
        // From here on, every dark stroke is an open path with no close, so its ends get round
        // caps.
        path(
            fill = SolidColor(Color(0x00000000)),
            fillAlpha = 1.0f,
            stroke = SolidColor(Color(0xFF1F323D)),
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.75f,
            strokeLineCap = StrokeCap.Round,
            strokeLineJoin = StrokeJoin.Round,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero
        ) {
            // Four segments follow three corners of a tilted rectangle. The first side has dx
            // 14.233 and dy −30.527, and the second has dx 30.827 and dy 14.374, so the two are
            // nearly perpendicular. The last segment stops at (74.58, 57.047), which leaves the
            // fourth side open.
            moveTo(54.06f, 47.12f)
            lineTo(68.293f, 16.593f)
            lineTo(99.12f, 30.967f)
            lineTo(84.747f, 61.787f)
            lineTo(74.58f, 57.047f)
        }
        path(
            fill = SolidColor(Color(0x00000000)),
            fillAlpha = 1.0f,
            stroke = SolidColor(Color(0xFF1F323D)),
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.75f,
            strokeLineCap = StrokeCap.Round,
            strokeLineJoin = StrokeJoin.Round,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero
        ) {
            // The left edge runs vertically at x 25.713 from y 47.38 up to 15.167, and four curves
            // round the corner over about 2.4 units. The top edge ends at x 54.707, just past the
            // triangle's vertical side at 54.467.
            moveTo(25.713f, 47.38f)
            verticalLineTo(15.167f)
            curveTo(25.712f, 14.854f, 25.773f, 14.545f, 25.892f, 14.256f)
            curveTo(26.011f, 13.968f, 26.186f, 13.705f, 26.406f, 13.484f)
            curveTo(26.627f, 13.263f, 26.889f, 13.088f, 27.177f, 12.968f)
            curveTo(27.465f, 12.848f, 27.774f, 12.787f, 28.087f, 12.787f)
            horizontalLineTo(54.707f)
        }
        path(
            fill = SolidColor(Color(0x00000000)),
            fillAlpha = 1.0f,
            stroke = SolidColor(Color(0xFF1F323D)),
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.75f,
            strokeLineCap = StrokeCap.Round,
            strokeLineJoin = StrokeJoin.Round,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero
        ) {
            // This and the next three horizontal strokes all start at x 32.84 and step down by
            // about 5.62 units, at y 28.447, 34.073, 39.7 and 45.32. Their lengths are 21.313,
            // 18.807, 21.313 and 13.607.
            moveTo(32.84f, 28.447f)
            horizontalLineTo(54.153f)
        }
        path(
            fill = SolidColor(Color(0x00000000)),
            fillAlpha = 1.0f,
            stroke = SolidColor(Color(0xFF1F323D)),
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.75f,
            strokeLineCap = StrokeCap.Round,
            strokeLineJoin = StrokeJoin.Round,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero
        ) {
            moveTo(32.84f, 34.073f)
            horizontalLineTo(51.647f)
        }
        path(
            fill = SolidColor(Color(0x00000000)),
            fillAlpha = 1.0f,
            stroke = SolidColor(Color(0xFF1F323D)),
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.75f,
            strokeLineCap = StrokeCap.Round,
            strokeLineJoin = StrokeJoin.Round,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero
        ) {
            moveTo(32.84f, 39.7f)
            horizontalLineTo(54.153f)
        }
        path(
            fill = SolidColor(Color(0x00000000)),
            fillAlpha = 1.0f,
            stroke = SolidColor(Color(0xFF1F323D)),
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.75f,
            strokeLineCap = StrokeCap.Round,
            strokeLineJoin = StrokeJoin.Round,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero
        ) {
            // This is the shortest of the four lines, ending at x 46.447.
            moveTo(32.84f, 45.32f)
            horizontalLineTo(46.447f)
        }
        path(
            fill = SolidColor(Color(0x00000000)),
            fillAlpha = 1.0f,
            stroke = SolidColor(Color(0xFF1F323D)),
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.75f,
            strokeLineCap = StrokeCap.Round,
            strokeLineJoin = StrokeJoin.Round,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero
        ) {
            // It starts at the same corner (2.453, 90.1) as the filled panel's bottom-left and
            // rises to y 36.253. It then steps right, drops diagonally 5.247 units to y 41.5, and
            // ends at x 24.78, short of the x 25.713 edge drawn by the earlier outline.
            moveTo(2.453f, 90.1f)
            verticalLineTo(36.253f)
            horizontalLineTo(18.573f)
            lineTo(21.28f, 41.5f)
            horizontalLineTo(24.78f)
        }
    }.build()
}
