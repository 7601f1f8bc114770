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
 * Measure tool: a diagonal ruler outline with four tick marks, 24dp on a 24-unit viewport.
 */
val Ruler: ImageVector by lazy {
    Builder(name = "Ruler", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
            viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
        path(fill = SolidColor(Color(0xFF3C3C3C)), stroke = null, strokeLineWidth = 1.0f,
                strokeLineCap = Butt, strokeLineJoin = StrokeJoin.Companion.Miter,
                strokeLineMiter = 1.0f, pathFillType = NonZero) {
            // The body: a band from the lower left to the upper right, drawn as an outline (the
            // inner contour runs the other way, so NonZero leaves it empty).
            moveTo(1.5f, 17.0f)
            lineTo(17.0f, 1.5f)
            lineTo(22.5f, 7.0f)
            lineTo(7.0f, 22.5f)
            close()
            moveTo(3.6f, 17.0f)
            lineTo(7.0f, 20.4f)
            lineTo(20.4f, 7.0f)
            lineTo(17.0f, 3.6f)
            close()
            // Ticks along the upper edge, alternating long and short.
            moveTo(6.4f, 13.2f)
            lineTo(7.5f, 12.1f)
            lineTo(9.6f, 14.2f)
            lineTo(8.5f, 15.3f)
            close()
            moveTo(9.4f, 10.2f)
            lineTo(10.5f, 9.1f)
            lineTo(11.6f, 10.2f)
            lineTo(10.5f, 11.3f)
            close()
            moveTo(12.4f, 7.2f)
            lineTo(13.5f, 6.1f)
            lineTo(15.6f, 8.2f)
            lineTo(14.5f, 9.3f)
            close()
            moveTo(15.4f, 4.2f)
            lineTo(16.5f, 3.1f)
            lineTo(17.6f, 4.2f)
            lineTo(16.5f, 5.3f)
            close()
        }
    }
        .build()
}
