/*
 * Defines a 24 by 24 compass icon as a lazily built vector, plus a preview that shows it inside a
 * surface. The single path holds four closed shapes: an outer circle, an inner circle, a small
 * centre dot and a diagonal needle. Their winding directions together with the NonZero fill rule
 * decide which areas are filled and which stay empty.
 */
package com.ixlebex.elephant.compose.icons

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * Renders the icon inside a themed surface for the IDE preview only.
 */
@Preview
@Composable
fun CompassPreview() {
    Surface {
        Row {
            Image(imageVector = Compass, contentDescription = null)
        }
    }
}

/**
 * The vector is built once, on first access, and the same instance is reused after that.
 */
val Compass: ImageVector by lazy {
    ImageVector.Builder(
        name = "Compass",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f
    ).apply {
        // NonZero fill means a point is filled when the windings of the shapes around it do not
        // cancel out.
        path(
            fill = SolidColor(Color(0xFF3C3C3C)),
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero
        ) {
            // The outer circle, roughly 9.73 in radius around (12, 12), is drawn clockwise on
            // screen: bottom, left, top, right.
            moveTo(12.005f, 21.734f)
            curveTo(10.078f, 21.736f, 8.194f, 21.166f, 6.59f, 20.097f)
            curveTo(4.987f, 19.028f, 3.737f, 17.507f, 2.999f, 15.727f)
            curveTo(2.261f, 13.947f, 2.067f, 11.988f, 2.443f, 10.097f)
            curveTo(2.818f, 8.207f, 3.746f, 6.471f, 5.108f, 5.108f)
            curveTo(6.471f, 3.746f, 8.207f, 2.818f, 10.097f, 2.443f)
            curveTo(11.988f, 2.067f, 13.947f, 2.261f, 15.727f, 2.999f)
            curveTo(17.507f, 3.737f, 19.028f, 4.987f, 20.097f, 6.59f)
            curveTo(21.166f, 8.194f, 21.736f, 10.078f, 21.734f, 12.005f)
            curveTo(21.729f, 14.584f, 20.702f, 17.055f, 18.879f, 18.879f)
            curveTo(17.055f, 20.702f, 14.584f, 21.729f, 12.005f, 21.734f)
            close()
            // The inner circle, roughly 8.24 in radius, runs counterclockwise. Inside it the two
            // windings cancel, so only a ring is filled.
            moveTo(12.005f, 3.756f)
            curveTo(10.373f, 3.755f, 8.777f, 4.237f, 7.42f, 5.142f)
            curveTo(6.062f, 6.047f, 5.003f, 7.334f, 4.377f, 8.841f)
            curveTo(3.751f, 10.349f, 3.587f, 12.007f, 3.904f, 13.608f)
            curveTo(4.221f, 15.209f, 5.006f, 16.679f, 6.159f, 17.834f)
            curveTo(7.312f, 18.989f, 8.782f, 19.775f, 10.382f, 20.094f)
            curveTo(11.983f, 20.413f, 13.641f, 20.25f, 15.149f, 19.626f)
            curveTo(16.657f, 19.002f, 17.946f, 17.945f, 18.853f, 16.589f)
            curveTo(19.759f, 15.232f, 20.243f, 13.637f, 20.243f, 12.005f)
            curveTo(20.241f, 9.82f, 19.372f, 7.725f, 17.828f, 6.179f)
            curveTo(16.284f, 4.633f, 14.19f, 3.762f, 12.005f, 3.756f)
            close()
            // The centre dot, about 1 in radius, runs clockwise. It sits inside the needle's
            // winding, so the two cancel and the dot shows as a hole in the needle.
            moveTo(12.681f, 12.701f)
            curveTo(12.544f, 12.846f, 12.367f, 12.946f, 12.173f, 12.99f)
            curveTo(11.979f, 13.033f, 11.776f, 13.017f, 11.591f, 12.944f)
            curveTo(11.405f, 12.87f, 11.247f, 12.743f, 11.135f, 12.578f)
            curveTo(11.023f, 12.414f, 10.963f, 12.219f, 10.963f, 12.02f)
            curveTo(10.963f, 11.821f, 11.023f, 11.626f, 11.135f, 11.461f)
            curveTo(11.247f, 11.297f, 11.405f, 11.169f, 11.591f, 11.096f)
            curveTo(11.776f, 11.023f, 11.979f, 11.007f, 12.173f, 11.05f)
            curveTo(12.367f, 11.093f, 12.544f, 11.194f, 12.681f, 11.339f)
            curveTo(12.848f, 11.522f, 12.941f, 11.762f, 12.941f, 12.01f)
            curveTo(12.941f, 12.258f, 12.848f, 12.498f, 12.681f, 12.681f)
            // The arcs end at (12.681, 12.681), so this short vertical segment returns the path to
            // its start before closing.
            verticalLineTo(12.701f)
            close()
            // The needle is a rhombus symmetric about (12, 12), pointing to the upper right and
            // lower left. It is wound counterclockwise, so it is filled inside the empty inner
            // circle.
            moveTo(10.176f, 10.196f)
            lineTo(7.106f, 16.894f)
            lineTo(13.824f, 13.824f)
            lineTo(16.894f, 7.106f)
            lineTo(10.176f, 10.196f)
            close()
        }
    }.build()
}
