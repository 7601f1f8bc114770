/*
 * Defines a 24 by 24 dp bullet-list icon as a Compose ImageVector: three horizontal bars on the
 * right, each led by a round dot on the left, in rows at y 6, 12 and 18. The icon is one filled
 * path with no stroke, made of six closed subpaths traced with cubic curves. Moving or resizing
 * any part means changing every point of its subpath.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * by lazy builds the vector on first read and returns that same instance on later reads; the
 * default lazy mode is synchronized, so concurrent first reads still build it once.
 */
val TextListBullet: ImageVector by lazy {
    // The viewport matches the default size, so one path unit is one dp at default size; e.g. the
    // point (21, 12.75) lands at 21 dp across and 12.75 dp down.
    ImageVector.Builder(
        name = "TextListBullet",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f
    ).apply {
        // Only the fill draws, since stroke is null and the stroke settings have nothing to act
        // on. The alpha byte of 0xFF3C3C3C is FF, so the fill is opaque. The six shapes do not
        // overlap, so under NonZero each fills solidly.
        path(
            fill = SolidColor(Color(0xFF3C3C3C)),
            stroke = null,
            strokeLineWidth = 1.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 1.0f,
            pathFillType = PathFillType.NonZero
        ) {
            // Middle bar: spans x 9.25 to 21.75 and y 11.25 to 12.75, a bar 1.5 units thick whose
            // ends are curve pairs forming round caps of radius 0.75 centred on y 12.
            moveTo(21.0002f, 12.7501f)
            horizontalLineTo(10.0002f)
            curveTo(9.8013f, 12.7501f, 9.6105f, 12.6711f, 9.4698f, 12.5304f)
            curveTo(9.3292f, 12.3898f, 9.2502f, 12.199f, 9.2502f, 12.0001f)
            curveTo(9.2502f, 11.8012f, 9.3292f, 11.6104f, 9.4698f, 11.4698f)
            curveTo(9.6105f, 11.3291f, 9.8013f, 11.2501f, 10.0002f, 11.2501f)
            // Return edge along y 11.25, then the right cap curves back down to the start point.
            horizontalLineTo(21.0002f)
            curveTo(21.1991f, 11.2501f, 21.3899f, 11.3291f, 21.5305f, 11.4698f)
            curveTo(21.6712f, 11.6104f, 21.7502f, 11.8012f, 21.7502f, 12.0001f)
            curveTo(21.7502f, 12.199f, 21.6712f, 12.3898f, 21.5305f, 12.5304f)
            curveTo(21.3899f, 12.6711f, 21.1991f, 12.7501f, 21.0002f, 12.7501f)
            close()
            // Top bar: the same 1.5-unit thickness, spanning y 5.28 to 6.78 around a centre near
            // 6.03, traced from its right end at x 21.79.
            moveTo(21.7902f, 6.00008f)
            curveTo(21.7798f, 5.8002f, 21.691f, 5.6125f, 21.5431f, 5.4777f)
            curveTo(21.3952f, 5.3429f, 21.2001f, 5.2719f, 21.0002f, 5.2801f)
            horizontalLineTo(10.0002f)
            curveTo(9.8013f, 5.2801f, 9.6105f, 5.3591f, 9.4698f, 5.4997f)
            curveTo(9.3292f, 5.6404f, 9.2502f, 5.8312f, 9.2502f, 6.0301f)
            curveTo(9.2502f, 6.229f, 9.3292f, 6.4198f, 9.4698f, 6.5604f)
            curveTo(9.6105f, 6.7011f, 9.8013f, 6.7801f, 10.0002f, 6.7801f)
            horizontalLineTo(21.0002f)
            // This right cap uses four smaller curve steps, ending at x 21.79 next to the
            // subpath's start point.
            curveTo(21.1046f, 6.7858f, 21.209f, 6.7695f, 21.3067f, 6.7325f)
            curveTo(21.4045f, 6.6954f, 21.4934f, 6.6383f, 21.5678f, 6.5649f)
            curveTo(21.6421f, 6.4914f, 21.7004f, 6.4032f, 21.7387f, 6.306f)
            curveTo(21.777f, 6.2087f, 21.7945f, 6.1045f, 21.7902f, 6.0001f)
            close()
            // Bottom bar: spans y 17.19 to 18.69, starting and ending at x 21.79, y 17.94;
            // verticalLineTo closes the last short gap before close.
            moveTo(21.7902f, 17.9401f)
            curveTo(21.7902f, 17.7412f, 21.7112f, 17.5504f, 21.5705f, 17.4098f)
            curveTo(21.4298f, 17.2691f, 21.2391f, 17.1901f, 21.0402f, 17.1901f)
            horizontalLineTo(10.0002f)
            curveTo(9.8013f, 17.1901f, 9.6105f, 17.2691f, 9.4698f, 17.4098f)
            curveTo(9.3292f, 17.5504f, 9.2502f, 17.7412f, 9.2502f, 17.9401f)
            curveTo(9.2502f, 18.139f, 9.3292f, 18.3298f, 9.4698f, 18.4704f)
            curveTo(9.6105f, 18.6111f, 9.8013f, 18.6901f, 10.0002f, 18.6901f)
            horizontalLineTo(21.0002f)
            curveTo(21.1953f, 18.6986f, 21.3862f, 18.6317f, 21.5333f, 18.5032f)
            curveTo(21.6804f, 18.3747f, 21.7724f, 18.1946f, 21.7902f, 18.0001f)
            verticalLineTo(17.9401f)
            close()
            // Bottom dot: a circle of radius about 1.5, centred near (4.49, 17.96), traced with
            // twelve curves from its top point at y 16.46 back to that point.
            moveTo(4.49017f, 16.4601f)
            curveTo(4.1928f, 16.4601f, 3.9021f, 16.548f, 3.6545f, 16.7126f)
            curveTo(3.4068f, 16.8773f, 3.2133f, 17.1113f, 3.0982f, 17.3855f)
            curveTo(2.9831f, 17.6597f, 2.9515f, 17.9617f, 3.0074f, 18.2538f)
            curveTo(3.0632f, 18.5459f, 3.2041f, 18.8149f, 3.4123f, 19.0273f)
            curveTo(3.6205f, 19.2396f, 3.8867f, 19.3857f, 4.1776f, 19.4473f)
            curveTo(4.4685f, 19.5089f, 4.7711f, 19.4833f, 5.0475f, 19.3736f)
            curveTo(5.3239f, 19.2639f, 5.5618f, 19.075f, 5.7312f, 18.8307f)
            curveTo(5.9007f, 18.5863f, 5.9943f, 18.2974f, 6.0002f, 18.0001f)
            curveTo(6.0042f, 17.7993f, 5.968f, 17.5997f, 5.894f, 17.413f)
            curveTo(5.8199f, 17.2263f, 5.7093f, 17.0563f, 5.5686f, 16.9129f)
            curveTo(5.428f, 16.7695f, 5.2602f, 16.6556f, 5.075f, 16.5778f)
            curveTo(4.8899f, 16.5001f, 4.691f, 16.46f, 4.4902f, 16.4601f)
            close()
            // Middle dot: the same size, centred roughly on y 12 so it lines up with the middle
            // bar.
            moveTo(4.49017f, 10.4601f)
            curveTo(4.1928f, 10.4601f, 3.9021f, 10.548f, 3.6545f, 10.7126f)
            curveTo(3.4068f, 10.8773f, 3.2133f, 11.1113f, 3.0982f, 11.3855f)
            curveTo(2.9831f, 11.6597f, 2.9515f, 11.9617f, 3.0074f, 12.2538f)
            curveTo(3.0632f, 12.5459f, 3.2041f, 12.8149f, 3.4123f, 13.0273f)
            curveTo(3.6205f, 13.2396f, 3.8867f, 13.3857f, 4.1776f, 13.4473f)
            curveTo(4.4685f, 13.5089f, 4.7711f, 13.4833f, 5.0475f, 13.3736f)
            curveTo(5.3239f, 13.2639f, 5.5618f, 13.075f, 5.7312f, 12.8307f)
            curveTo(5.9007f, 12.5863f, 5.9943f, 12.2974f, 6.0002f, 12.0001f)
            curveTo(5.9976f, 11.6004f, 5.8376f, 11.2179f, 5.555f, 10.9352f)
            curveTo(5.2724f, 10.6526f, 4.8898f, 10.4927f, 4.4902f, 10.4901f)
            // Closes the 0.03 gap between the last curve end at y 10.49 and the start point at y
            // 10.46.
            verticalLineTo(10.4601f)
            close()
            // Top dot: centred roughly on y 6 to line up with the top bar, keeping the six-unit
            // row spacing.
            moveTo(4.49017f, 4.46008f)
            curveTo(4.1928f, 4.4601f, 3.9021f, 4.548f, 3.6545f, 4.7126f)
            curveTo(3.4068f, 4.8773f, 3.2133f, 5.1113f, 3.0982f, 5.3855f)
            curveTo(2.9831f, 5.6597f, 2.9515f, 5.9618f, 3.0074f, 6.2538f)
            curveTo(3.0632f, 6.5459f, 3.2041f, 6.8149f, 3.4123f, 7.0273f)
            curveTo(3.6205f, 7.2396f, 3.8867f, 7.3857f, 4.1776f, 7.4473f)
            curveTo(4.4685f, 7.5089f, 4.7711f, 7.4833f, 5.0475f, 7.3736f)
            curveTo(5.3239f, 7.2639f, 5.5618f, 7.075f, 5.7312f, 6.8307f)
            curveTo(5.9007f, 6.5863f, 5.9943f, 6.2974f, 6.0002f, 6.0001f)
            curveTo(5.9897f, 5.6066f, 5.8261f, 5.2327f, 5.544f, 4.9581f)
            curveTo(5.2619f, 4.6835f, 4.8838f, 4.53f, 4.4902f, 4.5301f)
            // Closes the 0.07 gap between the last curve end at y 4.53 and the start point at y
            // 4.46.
            verticalLineTo(4.46008f)
            close()
        }
    }.build()
}
