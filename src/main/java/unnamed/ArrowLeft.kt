/*
 * Builds the back-arrow icon once, on first read, as one filled path that traces head and shaft as
 * a single closed outline.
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
 * Back arrow: a left-pointing head and a shaft, 24dp on a 24-unit viewport, in the set's 0xFF3C3C3C.
 */
val ArrowLeft: ImageVector by lazy {
    Builder(name = "ArrowLeft", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
            viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
        path(fill = SolidColor(Color(0xFF3C3C3C)), stroke = null, strokeLineWidth = 1.0f,
                strokeLineCap = Butt, strokeLineJoin = StrokeJoin.Companion.Miter,
                strokeLineMiter = 1.0f, pathFillType = NonZero) {
            // Starts at the shaft's right end; the shaft runs from y 11.25 to 12.75, 1.5 units
            // thick about the centre line y 12.
            moveTo(20.0f, 11.25f)
            horizontalLineTo(5.81f)
            // Goes up the head's upper arm, across its end cut square to the arm, and down to the
            // tip at (2.94, 12).
            lineTo(11.53f, 5.53f)
            lineTo(10.47f, 4.47f)
            lineTo(2.94f, 12.0f)
            // The lower arm mirrors the upper one about y 12, and the path closes along x 20.
            lineTo(10.47f, 19.53f)
            lineTo(11.53f, 18.47f)
            lineTo(5.81f, 12.75f)
            horizontalLineTo(20.0f)
            close()
        }
    }
        .build()
}
