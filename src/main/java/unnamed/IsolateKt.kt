/*
 * Builds a 24 by 24 dp icon once, as a lazily created Compose ImageVector with one filled path.
 * That path has eight subpaths. In the top-left quadrant there is an L-shaped bracket and a small
 * solid rounded square. The other three quadrants each hold a rounded-square frame. Each frame is
 * an outer contour plus an inner contour wound the other way, so the NonZero fill rule leaves its
 * middle empty.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * The lazy delegate runs the builder only on the first read of Isolate and hands back the same
 * cached vector afterwards. Kotlin's default lazy mode synchronizes that first run across threads.
 */
val Isolate: ImageVector by lazy {
    ImageVector.Builder(
        name = "Isolate",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f
    ).apply {
        // Only the fill paints here. Because stroke is null, the stroke width, cap, join and miter
        // arguments have no visible effect. Under NonZero, each frame stays hollow only while its
        // inner contour runs opposite to its outer one; reversing either one fills that frame
        // solid.
        path(
            fill = SolidColor(Color(0xFF3C3C3C)),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 1.0f,
            strokeLineCap = Butt,
            strokeLineJoin = Miter,
            strokeLineMiter = 1.0f,
            pathFillType = NonZero
        ) {
            // The bracket is a band 1.5 wide, from x 9.5 to 11 going down and from y 9.5 to 11
            // going left. Each end has a semicircular cap of radius 0.75, centred at (10.25, 2.25)
            // and (2.25, 10.25), drawn as four 45-degree cubics.
            moveTo(11.0f, 2.25f)
            curveTo(11.0f, 2.0511f, 10.921f, 1.8603f, 10.7803f, 1.7197f)
            curveTo(10.6397f, 1.579f, 10.4489f, 1.5f, 10.25f, 1.5f)
            curveTo(10.0511f, 1.5f, 9.8603f, 1.579f, 9.7197f, 1.7197f)
            curveTo(9.579f, 1.8603f, 9.5f, 2.0511f, 9.5f, 2.25f)
            verticalLineTo(8.25f)
            // Both corners of the bend are centred on (8.25, 8.25). The inner one is a single
            // quarter-circle cubic of radius 1.25, and the outer one on the return is radius 2.75,
            // so the band stays 1.5 wide round the turn.
            curveTo(9.5f, 8.94f, 8.94f, 9.5f, 8.25f, 9.5f)
            horizontalLineTo(2.25f)
            curveTo(2.0511f, 9.5f, 1.8603f, 9.579f, 1.7197f, 9.7197f)
            curveTo(1.579f, 9.8603f, 1.5f, 10.0511f, 1.5f, 10.25f)
            curveTo(1.5f, 10.4489f, 1.579f, 10.6397f, 1.7197f, 10.7803f)
            curveTo(1.8603f, 10.921f, 2.0511f, 11.0f, 2.25f, 11.0f)
            horizontalLineTo(8.25f)
            curveTo(8.9794f, 11.0f, 9.6788f, 10.7103f, 10.1945f, 10.1945f)
            curveTo(10.7103f, 9.6788f, 11.0f, 8.9794f, 11.0f, 8.25f)
            verticalLineTo(2.25f)
            close()
            // This is a solid rounded square from 2 to 8 with corner radius 1. It has no inner
            // contour, so it fills completely, leaving a 1.5 gap to the bracket at 9.5.
            moveTo(2.0f, 3.0f)
            curveTo(2.0f, 2.7348f, 2.1054f, 2.4804f, 2.2929f, 2.2929f)
            curveTo(2.4804f, 2.1054f, 2.7348f, 2.0f, 3.0f, 2.0f)
            horizontalLineTo(7.0f)
            curveTo(7.2652f, 2.0f, 7.5196f, 2.1054f, 7.7071f, 2.2929f)
            curveTo(7.8946f, 2.4804f, 8.0f, 2.7348f, 8.0f, 3.0f)
            verticalLineTo(7.0f)
            curveTo(8.0f, 7.2652f, 7.8946f, 7.5196f, 7.7071f, 7.7071f)
            curveTo(7.5196f, 7.8946f, 7.2652f, 8.0f, 7.0f, 8.0f)
            horizontalLineTo(3.0f)
            curveTo(2.7348f, 8.0f, 2.4804f, 7.8946f, 2.2929f, 7.7071f)
            curveTo(2.1054f, 7.5196f, 2.0f, 7.2652f, 2.0f, 7.0f)
            verticalLineTo(3.0f)
            close()
            // This is the outer edge of the top-right frame, 13 to 22 by 2 to 11, with corner
            // radius 2. Each corner is two 45-degree cubics that meet at radius times 0.7071 from
            // the corner centre, for example 15 - 2 × 0.7071 = 13.5858.
            moveTo(15.0f, 2.0f)
            curveTo(14.4696f, 2.0f, 13.9609f, 2.2107f, 13.5858f, 2.5858f)
            curveTo(13.2107f, 2.9609f, 13.0f, 3.4696f, 13.0f, 4.0f)
            verticalLineTo(9.0f)
            curveTo(13.0f, 9.5304f, 13.2107f, 10.0391f, 13.5858f, 10.4142f)
            curveTo(13.9609f, 10.7893f, 14.4696f, 11.0f, 15.0f, 11.0f)
            horizontalLineTo(20.0f)
            curveTo(20.5304f, 11.0f, 21.0391f, 10.7893f, 21.4142f, 10.4142f)
            curveTo(21.7893f, 10.0391f, 22.0f, 9.5304f, 22.0f, 9.0f)
            verticalLineTo(4.0f)
            curveTo(22.0f, 3.4696f, 21.7893f, 2.9609f, 21.4142f, 2.5858f)
            curveTo(21.0391f, 2.2107f, 20.5304f, 2.0f, 20.0f, 2.0f)
            horizontalLineTo(15.0f)
            close()
            // This is the inner edge, 14.5 to 20.5 by 3.5 to 9.5 with radius 0.5, traced opposite
            // to the outer edge so the frame is a ring 1.5 wide.
            moveTo(20.0f, 3.5f)
            curveTo(20.1326f, 3.5f, 20.2598f, 3.5527f, 20.3536f, 3.6465f)
            curveTo(20.4473f, 3.7402f, 20.5f, 3.8674f, 20.5f, 4.0f)
            verticalLineTo(9.0f)
            curveTo(20.5f, 9.1326f, 20.4473f, 9.2598f, 20.3536f, 9.3536f)
            curveTo(20.2598f, 9.4473f, 20.1326f, 9.5f, 20.0f, 9.5f)
            horizontalLineTo(15.0f)
            curveTo(14.8674f, 9.5f, 14.7402f, 9.4473f, 14.6464f, 9.3536f)
            curveTo(14.5527f, 9.2598f, 14.5f, 9.1326f, 14.5f, 9.0f)
            verticalLineTo(4.0f)
            curveTo(14.5f, 3.8674f, 14.5527f, 3.7402f, 14.6464f, 3.6465f)
            curveTo(14.7402f, 3.5527f, 14.8674f, 3.5f, 15.0f, 3.5f)
            horizontalLineTo(20.0f)
            close()
            // The bottom-right frame uses the same sizes shifted down by 11, with its outer and
            // inner contours again wound against each other.
            moveTo(13.0f, 15.0f)
            curveTo(13.0f, 14.4696f, 13.2107f, 13.9609f, 13.5858f, 13.5858f)
            curveTo(13.9609f, 13.2107f, 14.4696f, 13.0f, 15.0f, 13.0f)
            horizontalLineTo(20.0f)
            curveTo(20.5304f, 13.0f, 21.0391f, 13.2107f, 21.4142f, 13.5858f)
            curveTo(21.7893f, 13.9609f, 22.0f, 14.4696f, 22.0f, 15.0f)
            verticalLineTo(20.0f)
            curveTo(22.0f, 20.5304f, 21.7893f, 21.0391f, 21.4142f, 21.4142f)
            curveTo(21.0391f, 21.7893f, 20.5304f, 22.0f, 20.0f, 22.0f)
            horizontalLineTo(15.0f)
            curveTo(14.4696f, 22.0f, 13.9609f, 21.7893f, 13.5858f, 21.4142f)
            curveTo(13.2107f, 21.0391f, 13.0f, 20.5304f, 13.0f, 20.0f)
            verticalLineTo(15.0f)
            close()
            moveTo(15.0f, 14.5f)
            curveTo(14.8674f, 14.5f, 14.7402f, 14.5527f, 14.6464f, 14.6464f)
            curveTo(14.5527f, 14.7402f, 14.5f, 14.8674f, 14.5f, 15.0f)
            verticalLineTo(20.0f)
            curveTo(14.5f, 20.1326f, 14.5527f, 20.2598f, 14.6464f, 20.3536f)
            curveTo(14.7402f, 20.4473f, 14.8674f, 20.5f, 15.0f, 20.5f)
            horizontalLineTo(20.0f)
            curveTo(20.1326f, 20.5f, 20.2598f, 20.4473f, 20.3536f, 20.3536f)
            curveTo(20.4473f, 20.2598f, 20.5f, 20.1326f, 20.5f, 20.0f)
            verticalLineTo(15.0f)
            curveTo(20.5f, 14.8674f, 20.4473f, 14.7402f, 20.3536f, 14.6464f)
            curveTo(20.2598f, 14.5527f, 20.1326f, 14.5f, 20.0f, 14.5f)
            horizontalLineTo(15.0f)
            close()
            // The bottom-left frame mirrors the bottom-right one about x = 12, so each x becomes
            // 24 - x, as in 21.4142 becoming 2.5858.
            moveTo(4.0f, 13.0f)
            curveTo(3.4696f, 13.0f, 2.9609f, 13.2107f, 2.5858f, 13.5858f)
            curveTo(2.2107f, 13.9609f, 2.0f, 14.4696f, 2.0f, 15.0f)
            verticalLineTo(20.0f)
            curveTo(2.0f, 20.5304f, 2.2107f, 21.0391f, 2.5858f, 21.4142f)
            curveTo(2.9609f, 21.7893f, 3.4696f, 22.0f, 4.0f, 22.0f)
            horizontalLineTo(9.0f)
            curveTo(9.5304f, 22.0f, 10.0391f, 21.7893f, 10.4142f, 21.4142f)
            curveTo(10.7893f, 21.0391f, 11.0f, 20.5304f, 11.0f, 20.0f)
            verticalLineTo(15.0f)
            curveTo(11.0f, 14.4696f, 10.7893f, 13.9609f, 10.4142f, 13.5858f)
            curveTo(10.0391f, 13.2107f, 9.5304f, 13.0f, 9.0f, 13.0f)
            horizontalLineTo(4.0f)
            close()
            moveTo(9.0f, 14.5f)
            curveTo(9.1326f, 14.5f, 9.2598f, 14.5527f, 9.3536f, 14.6464f)
            curveTo(9.4473f, 14.7402f, 9.5f, 14.8674f, 9.5f, 15.0f)
            verticalLineTo(20.0f)
            curveTo(9.5f, 20.1326f, 9.4473f, 20.2598f, 9.3536f, 20.3536f)
            curveTo(9.2598f, 20.4473f, 9.1326f, 20.5f, 9.0f, 20.5f)
            horizontalLineTo(4.0f)
            curveTo(3.8674f, 20.5f, 3.7402f, 20.4473f, 3.6465f, 20.3536f)
            curveTo(3.5527f, 20.2598f, 3.5f, 20.1326f, 3.5f, 20.0f)
            verticalLineTo(15.0f)
            curveTo(3.5f, 14.8674f, 3.5527f, 14.7402f, 3.6465f, 14.6464f)
            curveTo(3.7402f, 14.5527f, 3.8674f, 14.5f, 4.0f, 14.5f)
            horizontalLineTo(9.0f)
            close()
        }
    }.build()
}
