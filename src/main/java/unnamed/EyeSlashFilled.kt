/*
 * Defines an eye-with-slash icon as a Compose ImageVector, built on first access and then reused.
 * One filled path of several subpaths draws it. One subpath fuses a diagonal bar with the
 * lower-right half of the eye outline, a partial ring on that side forms the pupil, and another
 * subpath draws the upper-left eye half with its own pupil arc. The gap between the two halves
 * runs parallel to the bar, so the bar appears to cut through the eye.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Filled eye slash icon.
 */
val EyeSlashFilled: ImageVector by lazy {
    // The viewport matches the 24dp default size, so one path unit is one dp at that size; drawn
    // at another size, all coordinates scale together.
    Builder(name = "EyeSlashFilled",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f).apply {
        // Only the fill paints here; no stroke brush is passed, so the stroke width, cap, join and
        // miter values leave the drawing unchanged. NonZero leaves empty any area where subpaths
        // winding in opposite directions cancel.
        path(fill = SolidColor(Color(0xFF999999)),
            fillAlpha = 1.0f,
            strokeAlpha = 1.0f,
            strokeLineWidth = 1.0f,
            strokeLineCap = Butt,
            strokeLineJoin = StrokeJoin.Companion.Miter,
            strokeLineMiter = 1.0f,
            pathFillType = NonZero) {
            moveTo(6.88f, 14.0004f)
            lineTo(7.46f, 13.4204f)
            curveTo(7.3f, 13.5904f, 7.1f, 13.7904f, 6.88f, 14.0004f)
            close()
            moveTo(7.46f, 13.4204f)
            lineTo(7.72f, 13.1604f)
            lineTo(7.46f, 13.4204f)
            close()
            moveTo(14.38f, 6.50039f)
            lineTo(15.05f, 5.83039f)
            lineTo(14.38f, 6.50039f)
            close()
            // Starts at the eye's right tip and climbs the upper outline, then at (18.08, 6.97)
            // turns onto the bar's lower edge. The bar's edges have slope -1: (19.47, 3.46) to
            // (3.48, 19.46) moves 15.99 left and 16.0 down.
            moveTo(22.73f, 11.8204f)
            curveTo(22.731f, 11.8037f, 22.731f, 11.787f, 22.73f, 11.7704f)
            curveTo(22.5f, 10.7704f, 20.65f, 8.5604f, 18.08f, 6.9704f)
            lineTo(20.53f, 4.52039f)
            curveTo(20.6037f, 4.4517f, 20.6628f, 4.3689f, 20.7038f, 4.2769f)
            curveTo(20.7448f, 4.1849f, 20.7668f, 4.0856f, 20.7686f, 3.9849f)
            curveTo(20.7704f, 3.8842f, 20.7518f, 3.7842f, 20.7141f, 3.6908f)
            curveTo(20.6764f, 3.5974f, 20.6203f, 3.5126f, 20.549f, 3.4413f)
            curveTo(20.4778f, 3.3701f, 20.393f, 3.314f, 20.2996f, 3.2763f)
            curveTo(20.2062f, 3.2385f, 20.1062f, 3.22f, 20.0055f, 3.2218f)
            curveTo(19.9048f, 3.2236f, 19.8055f, 3.2456f, 19.7135f, 3.2866f)
            curveTo(19.6215f, 3.3276f, 19.5387f, 3.3867f, 19.47f, 3.4604f)
            lineTo(10.0f, 13.0004f)
            lineTo(8.42f, 14.5204f)
            lineTo(5.93f, 17.0004f)
            lineTo(3.48f, 19.4604f)
            curveTo(3.3396f, 19.601f, 3.2607f, 19.7916f, 3.2607f, 19.9904f)
            curveTo(3.2607f, 20.1891f, 3.3396f, 20.3798f, 3.48f, 20.5204f)
            curveTo(3.6206f, 20.6608f, 3.8112f, 20.7397f, 4.01f, 20.7397f)
            curveTo(4.2088f, 20.7397f, 4.3994f, 20.6608f, 4.54f, 20.5204f)
            // From the bar's rounded lower-left end, the path follows the eye's lower outline
            // through (12, 18.92) back to the right tip.
            lineTo(7.3f, 17.7604f)
            curveTo(8.7145f, 18.4727f, 10.2671f, 18.8686f, 11.85f, 18.9204f)
            horizontalLineTo(12.15f)
            curveTo(17.47f, 18.8404f, 22.43f, 13.8704f, 22.73f, 12.1604f)
            curveTo(22.7567f, 12.0554f, 22.7567f, 11.9454f, 22.73f, 11.8404f)
            verticalLineTo(11.8204f)
            close()
            // Partial ring around (12, 12) with outer radius 16.38 - 12 = 4.38 and inner radius
            // 14.22 - 12 = 2.22. It is traced opposite to the enclosing outline, so NonZero leaves
            // it empty; reversing its points would fill it in.
            moveTo(12.0f, 16.3804f)
            curveTo(11.0975f, 16.3803f, 10.2172f, 16.1009f, 9.48f, 15.5804f)
            lineTo(11.0f, 14.0004f)
            curveTo(11.3116f, 14.1506f, 11.6541f, 14.226f, 12.0f, 14.2204f)
            curveTo(12.5898f, 14.2178f, 13.1551f, 13.9837f, 13.574f, 13.5685f)
            curveTo(13.993f, 13.1533f, 14.2321f, 12.5902f, 14.24f, 12.0004f)
            curveTo(14.2394f, 11.6529f, 14.1572f, 11.3103f, 14.0f, 11.0004f)
            lineTo(15.55f, 9.45039f)
            curveTo(16.0933f, 10.1892f, 16.3843f, 11.0833f, 16.38f, 12.0004f)
            curveTo(16.3774f, 13.1612f, 15.915f, 14.2738f, 15.0942f, 15.0946f)
            curveTo(14.2734f, 15.9154f, 13.1608f, 16.3777f, 12.0f, 16.3804f)
            close()
            // Upper-left eye half. Its first edge, (15.24, 5.65) to (13.11, 7.78), also has slope
            // -1, which keeps the gap to the bar parallel. The following arc reuses the pupil
            // radius: 12 - 7.63 = 4.37.
            moveTo(15.24f, 5.65039f)
            lineTo(15.05f, 5.85039f)
            lineTo(14.38f, 6.52039f)
            lineTo(13.98f, 6.92039f)
            lineTo(13.11f, 7.78039f)
            curveTo(12.7485f, 7.6802f, 12.3751f, 7.6297f, 12.0f, 7.6304f)
            curveTo(10.8401f, 7.6304f, 9.7275f, 8.0905f, 8.9064f, 8.9097f)
            curveTo(8.0853f, 9.729f, 7.6227f, 10.8405f, 7.62f, 12.0004f)
            curveTo(7.6202f, 12.3616f, 7.6673f, 12.7213f, 7.76f, 13.0704f)
            verticalLineTo(13.1304f)
            lineTo(7.5f, 13.3904f)
            curveTo(7.34f, 13.5404f, 7.14f, 13.7404f, 6.92f, 13.9704f)
            lineTo(5.64f, 15.2604f)
            lineTo(4.72f, 16.1804f)
            curveTo(2.72f, 14.7104f, 1.42f, 13.0204f, 1.27f, 12.1804f)
            curveTo(1.2657f, 12.1271f, 1.2657f, 12.0736f, 1.27f, 12.0204f)
            curveTo(1.2651f, 11.9672f, 1.2651f, 11.9136f, 1.27f, 11.8604f)
            curveTo(1.58f, 10.1204f, 6.63f, 5.0704f, 12.0f, 5.0704f)
            curveTo(13.1052f, 5.077f, 14.2011f, 5.2731f, 15.24f, 5.6504f)
            close()
        }
    }
        .build()
}
