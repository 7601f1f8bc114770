/*
 * Builds the look-around icon once, on first read, as one filled path of five closed contours
 * under NonZero filling.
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
 * Look-around gesture: an eye (outer almond, pupil) with arrows pointing left and right, 24dp on
 * a 24-unit viewport.
 */
val LookAround: ImageVector by lazy {
    Builder(name = "LookAround", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
            viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
        path(fill = SolidColor(Color(0xFF3C3C3C)), stroke = null, strokeLineWidth = 1.0f,
                strokeLineCap = Butt, strokeLineJoin = StrokeJoin.Companion.Miter,
                strokeLineMiter = 1.0f, pathFillType = NonZero) {
            // Eye outline; the inner contour runs the other way so only a rim is filled.
            moveTo(12.0f, 7.0f)
            // The outer almond spans x 5 to 19 and y 7 to 17, traced top, left, bottom, right in
            // four curves.
            curveTo(8.5f, 7.0f, 5.9f, 9.3f, 5.0f, 12.0f)
            curveTo(5.9f, 14.7f, 8.5f, 17.0f, 12.0f, 17.0f)
            curveTo(15.5f, 17.0f, 18.1f, 14.7f, 19.0f, 12.0f)
            curveTo(18.1f, 9.3f, 15.5f, 7.0f, 12.0f, 7.0f)
            close()
            moveTo(12.0f, 8.5f)
            // Sits 1.5 units in at top and bottom and 1.6 at the sides, which sets the rim's
            // thickness.
            curveTo(14.6f, 8.5f, 16.6f, 10.1f, 17.4f, 12.0f)
            curveTo(16.6f, 13.9f, 14.6f, 15.5f, 12.0f, 15.5f)
            curveTo(9.4f, 15.5f, 7.4f, 13.9f, 6.6f, 12.0f)
            curveTo(7.4f, 10.1f, 9.4f, 8.5f, 12.0f, 8.5f)
            close()
            // Pupil.
            moveTo(12.0f, 10.0f)
            // Four curves about (12, 12) with radius 2 approximate a circle; traced the same way
            // as the outer almond, it makes the winding nonzero again inside the hollow, so it
            // fills.
            curveTo(10.9f, 10.0f, 10.0f, 10.9f, 10.0f, 12.0f)
            curveTo(10.0f, 13.1f, 10.9f, 14.0f, 12.0f, 14.0f)
            curveTo(13.1f, 14.0f, 14.0f, 13.1f, 14.0f, 12.0f)
            curveTo(14.0f, 10.9f, 13.1f, 10.0f, 12.0f, 10.0f)
            close()
            // Left arrow head.
            moveTo(0.5f, 12.0f)
            // Triangle with its point at x 0.5 and a 6-unit base on x 3.5, from y 9 to 15.
            lineTo(3.5f, 9.0f)
            verticalLineTo(15.0f)
            close()
            // Right arrow head.
            moveTo(23.5f, 12.0f)
            // Mirrors the left head about x 12.
            lineTo(20.5f, 15.0f)
            verticalLineTo(9.0f)
            close()
        }
    }
        .build()
}
