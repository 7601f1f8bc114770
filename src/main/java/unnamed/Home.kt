/*
 * Defines a house outline icon as a Compose ImageVector, built on first access and then reused.
 * One filled path with two subpaths draws it: the outer edge of the house and an inner edge about
 * 1.49 units inside it, so only the band between them is painted. Both contours share the shape: a
 * pitched roof, walls with rounded lower corners and a notch for a door.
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

val Home: ImageVector by lazy {
    Builder(name = "Home", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
            viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
        // The outer contour runs right eave, peak, left eave, then around the walls, and the inner
        // contour runs the other way. With NonZero their windings cancel inside, so the interior
        // stays empty; tracing both the same way would paint the house solid.
        path(fill = SolidColor(Color(0xFF3C3C3C)), stroke = null, strokeLineWidth = 1.0f,
                strokeLineCap = Butt, strokeLineJoin = StrokeJoin.Companion.Miter,
                strokeLineMiter = 1.0f, pathFillType = NonZero) {
            moveTo(22.4597f, 11.4684f)
            lineTo(12.5219f, 1.74916f)
            curveTo(12.4498f, 1.6784f, 12.3657f, 1.6212f, 12.2734f, 1.5802f)
            curveTo(12.0945f, 1.5104f, 11.8958f, 1.5104f, 11.7169f, 1.5802f)
            curveTo(11.6251f, 1.6177f, 11.5409f, 1.6716f, 11.4684f, 1.7392f)
            lineTo(1.53055f, 11.4585f)
            curveTo(1.4276f, 11.562f, 1.3569f, 11.6931f, 1.3269f, 11.8359f)
            curveTo(1.2969f, 11.9788f, 1.309f, 12.1273f, 1.3616f, 12.2634f)
            curveTo(1.4174f, 12.4021f, 1.5135f, 12.5207f, 1.6376f, 12.604f)
            curveTo(1.7616f, 12.6873f, 1.9079f, 12.7314f, 2.0573f, 12.7305f)
            // From the left eave the outline steps in to the wall at x = 3.31 and runs down. The
            // inner wall sits at 4.80, giving a band width of 4.80 - 3.31 = 1.49.
            horizontalLineTo(3.30944f)
            verticalLineTo(19.9355f)
            curveTo(3.3094f, 20.6603f, 3.5974f, 21.3554f, 4.1099f, 21.868f)
            curveTo(4.6224f, 22.3805f, 5.3175f, 22.6684f, 6.0423f, 22.6684f)
            horizontalLineTo(9.64981f)
            curveTo(9.8475f, 22.6684f, 10.0371f, 22.5899f, 10.1768f, 22.4501f)
            curveTo(10.3166f, 22.3103f, 10.3951f, 22.1208f, 10.3951f, 21.9231f)
            // Door notch: the outer edge rises to y = 15.13 between x = 10.40 and 13.62. The inner
            // edge rises to 13.63 between 8.90 and 15.11, so the band wraps the door at the same
            // thickness, for example 15.13 - 13.63 = 1.5.
            verticalLineTo(15.1256f)
            horizontalLineTo(13.615f)
            verticalLineTo(21.933f)
            curveTo(13.6137f, 22.0313f, 13.6321f, 22.1288f, 13.669f, 22.2198f)
            curveTo(13.706f, 22.3109f, 13.7609f, 22.3935f, 13.8304f, 22.463f)
            curveTo(13.8998f, 22.5325f, 13.9825f, 22.5874f, 14.0736f, 22.6243f)
            curveTo(14.1646f, 22.6613f, 14.2621f, 22.6797f, 14.3604f, 22.6784f)
            horizontalLineTo(17.9678f)
            curveTo(18.6926f, 22.6784f, 19.3878f, 22.3904f, 19.9003f, 21.8779f)
            curveTo(20.4128f, 21.3654f, 20.7007f, 20.6702f, 20.7007f, 19.9454f)
            verticalLineTo(12.7405f)
            horizontalLineTo(21.943f)
            curveTo(22.091f, 12.7407f, 22.2356f, 12.6962f, 22.358f, 12.6129f)
            curveTo(22.4803f, 12.5295f, 22.5747f, 12.4112f, 22.6287f, 12.2734f)
            curveTo(22.6867f, 12.1381f, 22.7017f, 11.9883f, 22.6714f, 11.8442f)
            curveTo(22.6412f, 11.7001f, 22.5673f, 11.5689f, 22.4597f, 11.4684f)
            close()
            // Inner contour, starting just left of the right inner eave and running down the right
            // wall first, which is opposite to the outer contour.
            moveTo(19.9554f, 11.2498f)
            curveTo(19.7577f, 11.2498f, 19.5681f, 11.3283f, 19.4284f, 11.4681f)
            curveTo(19.2886f, 11.6079f, 19.2101f, 11.7974f, 19.2101f, 11.9951f)
            verticalLineTo(19.9454f)
            curveTo(19.2101f, 20.2749f, 19.0792f, 20.5909f, 18.8462f, 20.8238f)
            curveTo(18.6133f, 21.0568f, 18.2973f, 21.1877f, 17.9678f, 21.1877f)
            horizontalLineTo(15.1057f)
            verticalLineTo(14.3802f)
            curveTo(15.1031f, 14.1833f, 15.0238f, 13.9953f, 14.8846f, 13.856f)
            curveTo(14.7453f, 13.7168f, 14.5572f, 13.6375f, 14.3604f, 13.6349f)
            horizontalLineTo(9.64981f)
            curveTo(9.4521f, 13.6349f, 9.2625f, 13.7134f, 9.1228f, 13.8532f)
            curveTo(8.983f, 13.993f, 8.9045f, 14.1825f, 8.9045f, 14.3802f)
            verticalLineTo(21.1877f)
            horizontalLineTo(6.04235f)
            curveTo(5.7129f, 21.1877f, 5.3969f, 21.0568f, 5.164f, 20.8238f)
            curveTo(4.931f, 20.5909f, 4.8001f, 20.2749f, 4.8001f, 19.9454f)
            verticalLineTo(11.9951f)
            curveTo(4.7975f, 11.7982f, 4.7182f, 11.6102f, 4.579f, 11.4709f)
            curveTo(4.4397f, 11.3317f, 4.2516f, 11.2524f, 4.0548f, 11.2498f)
            horizontalLineTo(3.89577f)
            // Inner roof: straight lines from the left inner eave up to the peak at (12.01, 3.30)
            // and down to (20.11, 11.25), without the rounding used on the outer contour.
            lineTo(12.0051f, 3.29947f)
            lineTo(20.1144f, 11.2498f)
            horizontalLineTo(19.9554f)
            close()
        }
    }
        .build()
}
