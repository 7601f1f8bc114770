/*
 * Defines a 24 by 24 icon, built once on first access. It shows a bracket of two upright bars
 * joined by a crossbar, set above a rounded frame with four prongs hanging from its top edge. Both
 * shapes are filled in one opaque dark gray inside a single group. The upper path is one closed
 * contour. The lower path pairs an outer rectangle with an inner contour that even-odd filling
 * turns into a hole.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * lazy builds the vector on the first read and returns that same instance on every later read. The
 * default lazy mode synchronizes that first build across threads.
 */
val DistanceMeasure: ImageVector by lazy {
    // The viewport matches the 24dp default size, so one path unit is one dp at default size.
    // Coordinates below span x 2 to 22 and y 3 to 21.
    ImageVector.Builder(
        name = "Distance",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f
    ).apply {
        // group is called with its defaults, so it applies no rotation, scale or translation and
        // only nests the two paths.
        group {
            // Stroke is null, so the width, cap, join and miter values have no visible effect. The
            // contour walks around bars 1.5 units wide (x 2 to 3.5 and 20.5 to 22), each with ends
            // rounded to radius 0.75.
            path(
                fill = SolidColor(Color(0xFF3C3C3C)),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 1.0f,
                pathFillType = PathFillType.NonZero
            ) {
                moveTo(2.21967f, 3.21967f)
                curveTo(2.079f, 3.3603f, 2.0f, 3.5511f, 2.0f, 3.75f)
                verticalLineTo(10.25f)
                curveTo(2.0f, 10.4489f, 2.079f, 10.6397f, 2.2197f, 10.7803f)
                curveTo(2.3603f, 10.921f, 2.5511f, 11.0f, 2.75f, 11.0f)
                curveTo(2.9489f, 11.0f, 3.1397f, 10.921f, 3.2803f, 10.7803f)
                curveTo(3.421f, 10.6397f, 3.5f, 10.4489f, 3.5f, 10.25f)
                // The inner edge of the left bar climbs only to 7.75 before running right, which
                // makes the crossbar's lower edge.
                verticalLineTo(7.75f)
                horizontalLineTo(20.5f)
                verticalLineTo(10.25f)
                curveTo(20.5f, 10.4489f, 20.579f, 10.6397f, 20.7197f, 10.7803f)
                curveTo(20.8603f, 10.921f, 21.0511f, 11.0f, 21.25f, 11.0f)
                curveTo(21.4489f, 11.0f, 21.6397f, 10.921f, 21.7803f, 10.7803f)
                curveTo(21.921f, 10.6397f, 22.0f, 10.4489f, 22.0f, 10.25f)
                verticalLineTo(3.75f)
                curveTo(22.0f, 3.5511f, 21.921f, 3.3603f, 21.7803f, 3.2197f)
                curveTo(21.6397f, 3.079f, 21.4489f, 3.0f, 21.25f, 3.0f)
                curveTo(21.0511f, 3.0f, 20.8603f, 3.079f, 20.7197f, 3.2197f)
                curveTo(20.579f, 3.3603f, 20.5f, 3.5511f, 20.5f, 3.75f)
                // Returning left at 6.25 makes the crossbar's upper edge, so the crossbar is 1.5
                // units thick.
                verticalLineTo(6.25f)
                horizontalLineTo(3.5f)
                verticalLineTo(3.75f)
                curveTo(3.5f, 3.5511f, 3.421f, 3.3603f, 3.2803f, 3.2197f)
                curveTo(3.1397f, 3.079f, 2.9489f, 3.0f, 2.75f, 3.0f)
                curveTo(2.5511f, 3.0f, 2.3603f, 3.079f, 2.2197f, 3.2197f)
                close()
            }
            // The second contour lies wholly inside the first. With EvenOdd, their overlap is left
            // unpainted whichever way each contour winds.
            path(
                fill = SolidColor(Color(0xFF3C3C3C)),
                stroke = null,
                strokeLineWidth = 1.0f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Miter,
                strokeLineMiter = 1.0f,
                pathFillType = PathFillType.EvenOdd
            ) {
                // Outer contour: a rectangle from (2, 12) to (22, 21) with corners rounded to
                // radius 2. Each corner is split into two cubics that meet at points such as
                // (2.5858, 12.5858).
                moveTo(2.58579f, 12.5858f)
                curveTo(2.2107f, 12.9609f, 2.0f, 13.4696f, 2.0f, 14.0f)
                verticalLineTo(19.0f)
                curveTo(2.0f, 19.5304f, 2.2107f, 20.0391f, 2.5858f, 20.4142f)
                curveTo(2.9609f, 20.7893f, 3.4696f, 21.0f, 4.0f, 21.0f)
                horizontalLineTo(20.0f)
                curveTo(20.5304f, 21.0f, 21.0391f, 20.7893f, 21.4142f, 20.4142f)
                curveTo(21.7893f, 20.0391f, 22.0f, 19.5304f, 22.0f, 19.0f)
                verticalLineTo(14.0f)
                curveTo(22.0f, 13.4696f, 21.7893f, 12.9609f, 21.4142f, 12.5858f)
                curveTo(21.0391f, 12.2107f, 20.5304f, 12.0f, 20.0f, 12.0f)
                horizontalLineTo(4.0f)
                curveTo(3.4696f, 12.0f, 2.9609f, 12.2107f, 2.5858f, 12.5858f)
                close()
                // Inner contour: the hole, 1.5 units inside the outer edge (x 3.5 to 20.5, y 13.5
                // to 19.5). Its top edge dips four times, which leaves filled prongs 1 unit wide:
                // x 7 to 8 down to 17, x 10 to 11 and x 13 to 14 down to 16, and x 16 to 17 down
                // to 15.
                moveTo(8.0f, 16.5f)
                verticalLineTo(13.5f)
                horizontalLineTo(10.0f)
                verticalLineTo(15.5f)
                curveTo(10.0f, 15.6326f, 10.0527f, 15.7598f, 10.1464f, 15.8536f)
                curveTo(10.2402f, 15.9473f, 10.3674f, 16.0f, 10.5f, 16.0f)
                curveTo(10.6326f, 16.0f, 10.7598f, 15.9473f, 10.8536f, 15.8536f)
                curveTo(10.9473f, 15.7598f, 11.0f, 15.6326f, 11.0f, 15.5f)
                verticalLineTo(13.5f)
                horizontalLineTo(13.0f)
                verticalLineTo(15.5f)
                curveTo(13.0f, 15.6326f, 13.0527f, 15.7598f, 13.1464f, 15.8536f)
                curveTo(13.2402f, 15.9473f, 13.3674f, 16.0f, 13.5f, 16.0f)
                curveTo(13.6326f, 16.0f, 13.7598f, 15.9473f, 13.8536f, 15.8536f)
                curveTo(13.9473f, 15.7598f, 14.0f, 15.6326f, 14.0f, 15.5f)
                verticalLineTo(13.5f)
                horizontalLineTo(16.0f)
                // This dip stops at 14.5 and rounds off at 15, so the last prong is the shortest.
                verticalLineTo(14.5f)
                curveTo(16.0f, 14.6326f, 16.0527f, 14.7598f, 16.1464f, 14.8536f)
                curveTo(16.2402f, 14.9473f, 16.3674f, 15.0f, 16.5f, 15.0f)
                curveTo(16.6326f, 15.0f, 16.7598f, 14.9473f, 16.8536f, 14.8536f)
                curveTo(16.9473f, 14.7598f, 17.0f, 14.6326f, 17.0f, 14.5f)
                verticalLineTo(13.5f)
                horizontalLineTo(20.0f)
                curveTo(20.1326f, 13.5f, 20.2598f, 13.5527f, 20.3536f, 13.6464f)
                curveTo(20.4473f, 13.7402f, 20.5f, 13.8674f, 20.5f, 14.0f)
                verticalLineTo(19.0f)
                curveTo(20.5f, 19.1326f, 20.4473f, 19.2598f, 20.3536f, 19.3536f)
                curveTo(20.2598f, 19.4473f, 20.1326f, 19.5f, 20.0f, 19.5f)
                horizontalLineTo(4.0f)
                curveTo(3.8674f, 19.5f, 3.7402f, 19.4473f, 3.6465f, 19.3536f)
                curveTo(3.5527f, 19.2598f, 3.5f, 19.1326f, 3.5f, 19.0f)
                verticalLineTo(14.0f)
                curveTo(3.5f, 13.8674f, 3.5527f, 13.7402f, 3.6465f, 13.6464f)
                curveTo(3.7402f, 13.5527f, 3.8674f, 13.5f, 4.0f, 13.5f)
                horizontalLineTo(7.0f)
                verticalLineTo(16.5f)
                curveTo(7.0f, 16.6326f, 7.0527f, 16.7598f, 7.1464f, 16.8536f)
                curveTo(7.2402f, 16.9473f, 7.3674f, 17.0f, 7.5f, 17.0f)
                curveTo(7.6326f, 17.0f, 7.7598f, 16.9473f, 7.8536f, 16.8536f)
                curveTo(7.9473f, 16.7598f, 8.0f, 16.6326f, 8.0f, 16.5f)
                close()
            }
        }
    }.build()
}
