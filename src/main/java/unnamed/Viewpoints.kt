/*
 * Builds a 24 by 24 vector icon as one filled path. The outer contour has rounded top corners and
 * a bottom edge that rises from both lower corners to a point at the centre. A second contour
 * follows the same outline about 1.5 units inward, wound the opposite way, so NonZero filling
 * leaves only a band about 1.5 units wide.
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
 * by lazy runs the builder on the first read and returns the same ImageVector after that.
 */
public val Viewpoints: ImageVector by lazy {
    ImageVector.Builder(
        name = "Bookmark", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
        viewportWidth = 24.0f, viewportHeight = 24.0f
    ).apply {
        // stroke is null, so the width, cap, join and miter values have no visible effect, and
        // only the opaque fill is drawn.
        path(
            fill = SolidColor(Color(0xFF3C3C3C)), stroke = null, strokeLineWidth = 1.0f,
            strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 1.0f,
            pathFillType = PathFillType.NonZero
        ) {
            // The outer contour goes left along the top, down the left side, across the notched
            // bottom and up the right side, the reverse of the inner contour.
            moveTo(13.9999f, 2.16016f)
            horizontalLineTo(9.99994f)
            curveTo(6.4899f, 2.1602f, 4.4799f, 4.1602f, 4.4799f, 7.7102f)
            verticalLineTo(20.1102f)
            curveTo(4.4654f, 20.3928f, 4.5344f, 20.6736f, 4.6785f, 20.9172f)
            curveTo(4.8225f, 21.1609f, 5.0352f, 21.3567f, 5.2899f, 21.4802f)
            curveTo(5.4638f, 21.5668f, 5.6557f, 21.6113f, 5.8499f, 21.6102f)
            curveTo(6.2206f, 21.5928f, 6.5738f, 21.448f, 6.8499f, 21.2002f)
            curveTo(7.1799f, 20.9202f, 9.9399f, 18.9302f, 11.9699f, 17.4802f)
            curveTo(13.9699f, 18.9202f, 16.7699f, 20.9202f, 17.0999f, 21.2002f)
            curveTo(17.3761f, 21.448f, 17.7293f, 21.5928f, 18.0999f, 21.6102f)
            curveTo(18.2936f, 21.6063f, 18.4844f, 21.562f, 18.6599f, 21.4802f)
            curveTo(18.9147f, 21.3567f, 19.1273f, 21.1609f, 19.2714f, 20.9172f)
            curveTo(19.4155f, 20.6736f, 19.4845f, 20.3928f, 19.4699f, 20.1102f)
            verticalLineTo(7.71016f)
            curveTo(19.5299f, 4.1802f, 17.5099f, 2.1602f, 13.9999f, 2.1602f)
            close()
            // The inner contour starts at the lower right, reaches its own notch near (12, 15.9),
            // climbs the left side and comes back down the right; winding the other way gives a
            // count of zero inside, which cuts out the hollow.
            moveTo(17.9999f, 20.0002f)
            curveTo(17.2199f, 19.3802f, 13.1799f, 16.5002f, 12.4799f, 16.0002f)
            horizontalLineTo(12.4199f)
            curveTo(12.3578f, 15.9501f, 12.2865f, 15.9127f, 12.2099f, 15.8902f)
            curveTo(12.1373f, 15.8759f, 12.0626f, 15.8759f, 11.9899f, 15.8902f)
            curveTo(11.9173f, 15.8759f, 11.8426f, 15.8759f, 11.7699f, 15.8902f)
            curveTo(11.6943f, 15.9148f, 11.6233f, 15.952f, 11.5599f, 16.0002f)
            horizontalLineTo(11.4999f)
            curveTo(10.8099f, 16.4902f, 6.9199f, 19.2602f, 5.9699f, 20.0002f)
            verticalLineTo(7.71016f)
            curveTo(5.9699f, 5.0202f, 7.3199f, 3.7102f, 9.9699f, 3.7102f)
            horizontalLineTo(13.9699f)
            curveTo(16.6399f, 3.7102f, 17.9699f, 5.0702f, 17.9699f, 7.7602f)
            lineTo(17.9999f, 20.0002f)
            close()
        }
    }
        .build()
}
