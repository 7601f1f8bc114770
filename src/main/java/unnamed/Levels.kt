/*
 * Defines a 24 by 24 vector image, created lazily on first read and reused afterwards. It is built
 * from five paths that are both filled and stroked in the same dark gray. Two thin bars cross near
 * the center, a ring of radius about 9.3 surrounds them, and two quarter-circle sectors fill the
 * lower-left and upper-right quadrants.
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

val Levels: ImageVector by lazy {
    ImageVector.Builder(
        name = "Levels",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f
    ).apply {
        // With both fill and stroke set, the stroke straddles the outline and adds half its width
        // on each side. This bar is 12.2955 - 11.7037 = 0.5918 units tall, so it renders about
        // 0.5918 + 0.386 = 0.978 units tall.
        path(
            fill = SolidColor(Color(0xFF3C3C3C)),
            fillAlpha = 1.0f,
            stroke = SolidColor(Color(0xFF3C3C3C)),
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.385965f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 1.0f,
            pathFillType = PathFillType.NonZero
        ) {
            moveTo(2.23742f, 12.2955f)
            verticalLineTo(11.7037f)
            horizontalLineTo(21.407f)
            verticalLineTo(12.2955f)
            horizontalLineTo(2.23742f)
            close()
        }
        path(
            fill = SolidColor(Color(0xFF3C3C3C)),
            fillAlpha = 1.0f,
            stroke = SolidColor(Color(0xFF3C3C3C)),
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.385965f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 1.0f,
            pathFillType = PathFillType.NonZero
        ) {
            // Vertical bar spanning x from 12.0152 to 12.6071 and y from 2.90392 to 21.0957, built
            // the same way as the horizontal bar.
            moveTo(12.0152f, 21.0957f)
            verticalLineTo(2.90392f)
            horizontalLineTo(12.6071f)
            verticalLineTo(21.0957f)
            horizontalLineTo(12.0152f)
            close()
        }
        path(
            fill = SolidColor(Color(0xFF3C3C3C)),
            fillAlpha = 1.0f,
            stroke = SolidColor(Color(0xFF3C3C3C)),
            strokeAlpha = 1.0f,
            strokeLineWidth = 1.2f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 1.0f,
            pathFillType = PathFillType.NonZero
        ) {
            // Outer circle of radius 9.4 about (12, 12), made of four cubic quarter arcs. Each
            // control point sits 5.1931 units, about 0.552 of the radius, from its end point, the
            // usual cubic approximation of a circular arc.
            moveTo(2.6f, 12.0f)
            curveTo(2.6f, 6.8069f, 6.8069f, 2.6f, 12.0f, 2.6f)
            curveTo(17.1931f, 2.6f, 21.4f, 6.8069f, 21.4f, 12.0f)
            curveTo(21.4f, 17.1931f, 17.1931f, 21.4f, 12.0f, 21.4f)
            curveTo(6.8069f, 21.4f, 2.6f, 17.1931f, 2.6f, 12.0f)
            close()
            // Inner circle of radius 9.2667, traced in the opposite direction, so under the
            // nonzero rule its inside has winding zero and stays empty. With the 1.2 stroke on
            // both edges, the visible ring runs from radius about 8.67 to 10.0.
            moveTo(2.73333f, 12.0f)
            curveTo(2.7333f, 17.1091f, 6.8909f, 21.2667f, 12.0f, 21.2667f)
            curveTo(17.1091f, 21.2667f, 21.2667f, 17.1091f, 21.2667f, 12.0f)
            curveTo(21.2667f, 6.8909f, 17.1091f, 2.7333f, 12.0f, 2.7333f)
            curveTo(6.8909f, 2.7333f, 2.7333f, 6.8909f, 2.7333f, 12.0f)
            close()
        }
        path(
            fill = SolidColor(Color(0xFF3C3C3C)),
            fillAlpha = 1.0f,
            stroke = SolidColor(Color(0xFF3C3C3C)),
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.526316f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 1.0f,
            pathFillType = PathFillType.NonZero
        ) {
            // Lower-left sector: straight edges along y 12.2632 and x 11.7367, closed by a single
            // cubic arc back to the start.
            moveTo(2.93342f, 12.2632f)
            horizontalLineTo(11.7367f)
            verticalLineTo(21.0664f)
            curveTo(6.944f, 20.9292f, 3.0707f, 17.0559f, 2.9334f, 12.2632f)
            close()
        }
        path(
            fill = SolidColor(Color(0xFF3C3C3C)),
            fillAlpha = 1.0f,
            stroke = SolidColor(Color(0xFF3C3C3C)),
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.526316f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 1.0f,
            pathFillType = PathFillType.NonZero
        ) {
            // Upper-right sector, the mirror of the previous path through the center, with its
            // corner at (12.2632, 11.7372).
            moveTo(21.0664f, 11.7372f)
            horizontalLineTo(12.2632f)
            verticalLineTo(2.93391f)
            curveTo(17.0559f, 3.0711f, 20.9292f, 6.9445f, 21.0664f, 11.7372f)
            close()
        }
    }.build()
}
