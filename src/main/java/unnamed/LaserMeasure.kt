/*
 * Defines a 24 by 24 vector image from five filled paths in one dark gray, none of them stroked.
 * It is built once, on first read, and the same instance is returned afterwards. The first path is
 * one closed outline with six rounded tips. The next three are small capsules set along a
 * diagonal. The last uses even-odd filling so that an inner outline cuts a hole in an outer one.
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
 * Kotlin's lazy delegate runs the builder block only on the first access and caches the result;
 * its default mode synchronizes that first call, so concurrent readers all get the same
 * ImageVector.
 */
val LaserMeasure: ImageVector by lazy {
    // The default size equals the viewport, so at natural size one viewport unit maps to one dp;
    // drawing the image at 48 dp doubles every coordinate below.
    ImageVector.Builder(
        name = "LaserMeasure",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f
    ).apply {
        // Every path here passes a null stroke, so the stroke width, cap, join and miter arguments
        // have no visible effect; the leading FF of the color is full alpha.
        path(
            fill = SolidColor(Color(0xFF3C3C3C)),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 1.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 1.0f,
            pathFillType = PathFillType.NonZero
        ) {
            // The outline starts partway around one rounded tip. This curve covers its first half,
            // and the curveTo just before close() returns to about the same point, (21.2621,
            // 1.0214), finishing that tip.
            moveTo(21.2621f, 1.02145f)
            curveTo(21.5955f, 1.1108f, 21.7933f, 1.4535f, 21.704f, 1.7869f)
            // Between tips, pairs of lineTo calls meet at an inner corner, here (21.5312,
            // 2.43163), which forms the pointed notches between the rounded ends.
            lineTo(21.5312f, 2.43163f)
            lineTo(22.176f, 2.25888f)
            curveTo(22.5094f, 2.1695f, 22.8521f, 2.3674f, 22.9414f, 2.7008f)
            curveTo(23.0308f, 3.0342f, 22.8329f, 3.3769f, 22.4995f, 3.4663f)
            lineTo(21.8548f, 3.63904f)
            lineTo(22.3267f, 4.11102f)
            curveTo(22.5708f, 4.3551f, 22.5708f, 4.7508f, 22.3267f, 4.9949f)
            curveTo(22.0827f, 5.239f, 21.6869f, 5.239f, 21.4428f, 4.9949f)
            lineTo(20.9709f, 4.52293f)
            lineTo(20.7981f, 5.16766f)
            curveTo(20.7088f, 5.5011f, 20.3661f, 5.6989f, 20.0327f, 5.6096f)
            curveTo(19.6992f, 5.5203f, 19.5014f, 5.1776f, 19.5907f, 4.8441f)
            lineTo(19.7635f, 4.19939f)
            lineTo(19.1187f, 4.37215f)
            curveTo(18.7853f, 4.4615f, 18.4426f, 4.2636f, 18.3533f, 3.9302f)
            curveTo(18.2639f, 3.5968f, 18.4618f, 3.2541f, 18.7952f, 3.1647f)
            lineTo(19.4399f, 2.99199f)
            lineTo(18.968f, 2.52003f)
            curveTo(18.7239f, 2.2759f, 18.7239f, 1.8802f, 18.968f, 1.6361f)
            curveTo(19.212f, 1.3921f, 19.6078f, 1.3921f, 19.8519f, 1.6361f)
            lineTo(20.3238f, 2.10812f)
            lineTo(20.4966f, 1.46339f)
            curveTo(20.5859f, 1.13f, 20.9286f, 0.9321f, 21.2621f, 1.0214f)
            close()
        }
        path(
            fill = SolidColor(Color(0xFF3C3C3C)),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 1.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 1.0f,
            pathFillType = PathFillType.NonZero
        ) {
            // Each of the next three paths is a capsule: two straight sides joined by pairs of
            // curves that round both ends. Their centers, near (17.6, 6.3), (14.8, 9.2) and (6.3,
            // 17.6), each have x plus y close to 24, so they line up on one diagonal.
            moveTo(18.682f, 5.28089f)
            curveTo(18.9749f, 5.5738f, 18.9749f, 6.0487f, 18.682f, 6.3415f)
            lineTo(17.6213f, 7.40221f)
            curveTo(17.3284f, 7.6951f, 16.8536f, 7.6951f, 16.5607f, 7.4022f)
            curveTo(16.2678f, 7.1093f, 16.2678f, 6.6344f, 16.5607f, 6.3415f)
            lineTo(17.6213f, 5.28089f)
            curveTo(17.9142f, 4.988f, 18.3891f, 4.988f, 18.682f, 5.2809f)
            close()
        }
        path(
            fill = SolidColor(Color(0xFF3C3C3C)),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 1.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 1.0f,
            pathFillType = PathFillType.NonZero
        ) {
            // This capsule is traced in the reverse order of its neighbours. A single contour
            // fills the same region either way under the nonzero rule.
            moveTo(15.8536f, 9.16998f)
            curveTo(16.1465f, 8.8771f, 16.1465f, 8.4022f, 15.8536f, 8.1093f)
            curveTo(15.5607f, 7.8164f, 15.0858f, 7.8164f, 14.7929f, 8.1093f)
            lineTo(13.7322f, 9.16998f)
            curveTo(13.4394f, 9.4629f, 13.4394f, 9.9377f, 13.7322f, 10.2306f)
            curveTo(14.0251f, 10.5235f, 14.5f, 10.5235f, 14.7929f, 10.2306f)
            lineTo(15.8536f, 9.16998f)
            close()
        }
        path(
            fill = SolidColor(Color(0xFF3C3C3C)),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 1.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 1.0f,
            pathFillType = PathFillType.NonZero
        ) {
            moveTo(7.56588f, 16.397f)
            curveTo(7.8588f, 16.6899f, 7.8588f, 17.1648f, 7.5659f, 17.4577f)
            lineTo(6.15166f, 18.8719f)
            curveTo(5.8588f, 19.1648f, 5.3839f, 19.1648f, 5.091f, 18.8719f)
            curveTo(4.7981f, 18.579f, 4.7981f, 18.1041f, 5.091f, 17.8112f)
            lineTo(6.50522f, 16.397f)
            curveTo(6.7981f, 16.1041f, 7.273f, 16.1041f, 7.5659f, 16.397f)
            close()
        }
        // EvenOdd matters here because the path has two contours: points inside both are crossed
        // twice and left unfilled, so the second contour becomes a hole whatever direction it is
        // drawn in.
        path(
            fill = SolidColor(Color(0xFF3C3C3C)),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 1.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 1.0f,
            pathFillType = PathFillType.EvenOdd
        ) {
            // Outer contour: a rounded four-sided outline. Its lines from (12.5156, 12.5079) out
            // to (13.2227, 11.8008) and back in to (11.455, 11.4473) push out a small rounded tab
            // toward the upper right before the outline closes.
            moveTo(10.9246f, 10.9169f)
            curveTo(9.9483f, 9.9406f, 8.3654f, 9.9406f, 7.3891f, 10.9169f)
            lineTo(1.73223f, 16.5738f)
            curveTo(0.7559f, 17.5501f, 0.7559f, 19.133f, 1.7322f, 20.1093f)
            lineTo(3.85355f, 22.2306f)
            curveTo(4.8299f, 23.2069f, 6.4128f, 23.2069f, 7.3891f, 22.2306f)
            lineTo(13.0459f, 16.5738f)
            curveTo(14.0223f, 15.5975f, 14.0223f, 14.0145f, 13.0459f, 13.0382f)
            lineTo(12.5156f, 12.5079f)
            lineTo(13.2227f, 11.8008f)
            curveTo(13.5156f, 11.5079f, 13.5156f, 11.033f, 13.2227f, 10.7401f)
            curveTo(12.9298f, 10.4473f, 12.455f, 10.4473f, 12.1621f, 10.7401f)
            lineTo(11.455f, 11.4473f)
            lineTo(10.9246f, 10.9169f)
            close()
            // Inner contour, whose edges sit 1.5 units inside the outer ones. For example, the
            // outer edge lies on x + y = 18.306 and the parallel inner edge on x + y = 20.427, a
            // gap of 2.121 divided by the square root of 2. Under even-odd filling its inside is
            // cut out, leaving a frame.
            moveTo(9.86396f, 11.9776f)
            curveTo(9.4734f, 11.5871f, 8.8403f, 11.5871f, 8.4497f, 11.9776f)
            lineTo(2.79289f, 17.6344f)
            curveTo(2.4024f, 18.025f, 2.4024f, 18.6581f, 2.7929f, 19.0486f)
            lineTo(4.91421f, 21.17f)
            curveTo(5.3047f, 21.5605f, 5.9379f, 21.5605f, 6.3284f, 21.17f)
            lineTo(11.9853f, 15.5131f)
            curveTo(12.3758f, 15.1226f, 12.3758f, 14.4894f, 11.9853f, 14.0989f)
            lineTo(9.86396f, 11.9776f)
            close()
        }
    }.build()
}
