/*
 * Defines a 24 by 24 vector icon as an ImageVector that is built once, on first access, and a
 * preview composable that draws it inside a Material Icon on a Surface. The lazy delegate runs the
 * builder block only on the first read of Hide, and every later read returns that same instance.
 * The builder holds one filled path made of several subpaths, each opened by moveTo and ended by
 * close.
 */
package com.ixlebex.elephant.compose.icons

import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * Kotlin's default lazy mode is synchronized, so the initializer runs at most once even when the
 * first reads come from several threads.
 */
public val Hide: ImageVector by lazy {
    // The viewport is 24 units square and the default size is 24 dp, so at default size one path
    // unit maps to one dp. All coordinates below are in these units.
    ImageVector.Builder(
        name = "Hide",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f
    ).apply {
        // The leading FF in the ARGB colour value makes the fill fully opaque. Because stroke is
        // null, the stroke width, cap, join and miter settings have no visible effect. Under
        // NonZero filling, a subpath cuts a hole in another only when it is wound in the opposite
        // direction, so reversing a subpath's point order can change what is filled.
        path(
            fill = SolidColor(Color(0xFF3C3C3C)),
            stroke = null,
            strokeLineWidth = 0.0f,
            strokeLineCap = Butt,
            strokeLineJoin = Miter,
            strokeLineMiter = 4.0f,
            pathFillType = NonZero
        ) {
            // Each curveTo takes two control points and then an end point. Its last pair becomes
            // the current point that the next segment starts from.
            moveTo(22.719f, 11.81f)
            curveTo(22.729f, 11.778f, 22.729f, 11.743f, 22.719f, 11.71f)
            curveTo(22.399f, 10.6f, 20.439f, 8.49f, 18.049f, 7.0f)
            lineTo(20.519f, 4.53f)
            curveTo(20.593f, 4.461f, 20.652f, 4.379f, 20.693f, 4.287f)
            curveTo(20.734f, 4.195f, 20.756f, 4.095f, 20.758f, 3.995f)
            curveTo(20.759f, 3.894f, 20.741f, 3.794f, 20.703f, 3.701f)
            curveTo(20.665f, 3.607f, 20.609f, 3.522f, 20.538f, 3.451f)
            curveTo(20.467f, 3.38f, 20.382f, 3.324f, 20.289f, 3.286f)
            curveTo(20.195f, 3.248f, 20.095f, 3.23f, 19.994f, 3.232f)
            curveTo(19.894f, 3.233f, 19.795f, 3.255f, 19.702f, 3.296f)
            curveTo(19.611f, 3.337f, 19.528f, 3.396f, 19.459f, 3.47f)
            // This long straight segment runs diagonally from about (19.5, 3.5) to about (3.5,
            // 19.5). The runs of short curves just before and after it turn around its two ends.
            lineTo(3.459f, 19.47f)
            curveTo(3.319f, 19.611f, 3.24f, 19.801f, 3.24f, 20.0f)
            curveTo(3.24f, 20.199f, 3.319f, 20.389f, 3.459f, 20.53f)
            curveTo(3.528f, 20.6f, 3.611f, 20.656f, 3.702f, 20.694f)
            curveTo(3.793f, 20.731f, 3.89f, 20.751f, 3.989f, 20.75f)
            curveTo(4.088f, 20.752f, 4.186f, 20.734f, 4.277f, 20.696f)
            curveTo(4.369f, 20.658f, 4.451f, 20.602f, 4.519f, 20.53f)
            lineTo(7.299f, 17.76f)
            curveTo(8.712f, 18.477f, 10.266f, 18.873f, 11.849f, 18.92f)
            // horizontalLineTo keeps y at 18.92 and moves only x, here by 0.3 units.
            horizontalLineTo(12.149f)
            curveTo(17.459f, 18.84f, 22.429f, 13.87f, 22.729f, 12.16f)
            curveTo(22.733f, 12.107f, 22.733f, 12.053f, 22.729f, 12.0f)
            curveTo(22.735f, 11.937f, 22.731f, 11.873f, 22.719f, 11.81f)
            // close draws a straight segment back to (22.719, 11.81). The curve before it already
            // ends there, so that closing segment has zero length.
            close()
            // This subpath starts at (14.219, 10.81), curves around the point (12, 12) and returns
            // to its start with a straight lineTo before closing.
            moveTo(14.219f, 10.81f)
            curveTo(14.415f, 11.176f, 14.514f, 11.585f, 14.509f, 12.0f)
            curveTo(14.509f, 12.666f, 14.245f, 13.304f, 13.774f, 13.775f)
            curveTo(13.303f, 14.246f, 12.665f, 14.51f, 11.999f, 14.51f)
            curveTo(11.594f, 14.512f, 11.196f, 14.412f, 10.839f, 14.22f)
            lineTo(14.219f, 10.81f)
            close()
            moveTo(11.999f, 17.43f)
            curveTo(10.766f, 17.417f, 9.55f, 17.144f, 8.429f, 16.63f)
            lineTo(9.749f, 15.31f)
            curveTo(10.411f, 15.765f, 11.196f, 16.006f, 11.999f, 16.0f)
            curveTo(13.06f, 16.0f, 14.077f, 15.579f, 14.828f, 14.829f)
            curveTo(15.578f, 14.078f, 15.999f, 13.061f, 15.999f, 12.0f)
            curveTo(16.002f, 11.196f, 15.758f, 10.411f, 15.299f, 9.75f)
            lineTo(16.999f, 8.09f)
            curveTo(18.695f, 9.046f, 20.143f, 10.385f, 21.229f, 12.0f)
            curveTo(20.779f, 13.1f, 16.529f, 17.43f, 11.999f, 17.43f)
            close()
            moveTo(8.789f, 12.25f)
            horizontalLineTo(8.669f)
            curveTo(8.473f, 12.218f, 8.297f, 12.11f, 8.181f, 11.948f)
            curveTo(8.065f, 11.787f, 8.017f, 11.586f, 8.049f, 11.39f)
            curveTo(8.178f, 10.56f, 8.566f, 9.791f, 9.156f, 9.194f)
            curveTo(9.747f, 8.596f, 10.51f, 8.199f, 11.339f, 8.06f)
            curveTo(11.436f, 8.044f, 11.536f, 8.047f, 11.632f, 8.069f)
            curveTo(11.728f, 8.091f, 11.819f, 8.131f, 11.899f, 8.189f)
            curveTo(11.979f, 8.246f, 12.047f, 8.318f, 12.1f, 8.401f)
            curveTo(12.152f, 8.485f, 12.188f, 8.578f, 12.204f, 8.675f)
            curveTo(12.22f, 8.772f, 12.218f, 8.872f, 12.196f, 8.968f)
            curveTo(12.174f, 9.064f, 12.133f, 9.155f, 12.076f, 9.235f)
            curveTo(12.019f, 9.315f, 11.946f, 9.384f, 11.863f, 9.436f)
            curveTo(11.779f, 9.488f, 11.686f, 9.524f, 11.589f, 9.54f)
            curveTo(11.07f, 9.625f, 10.591f, 9.872f, 10.221f, 10.245f)
            curveTo(9.851f, 10.619f, 9.609f, 11.1f, 9.529f, 11.62f)
            curveTo(9.499f, 11.795f, 9.408f, 11.954f, 9.273f, 12.069f)
            curveTo(9.138f, 12.184f, 8.967f, 12.248f, 8.789f, 12.25f)
            close()
            // This last subpath begins at (14.559, 6.18), and its final curve returns to that same
            // point before close.
            moveTo(14.559f, 6.18f)
            curveTo(14.524f, 6.348f, 14.433f, 6.498f, 14.3f, 6.606f)
            curveTo(14.166f, 6.713f, 14.0f, 6.771f, 13.829f, 6.77f)
            // This moves x from 13.829 to 13.669 while y stays at 6.77.
            horizontalLineTo(13.669f)
            curveTo(13.121f, 6.648f, 12.561f, 6.585f, 11.999f, 6.58f)
            curveTo(7.469f, 6.58f, 3.219f, 10.91f, 2.769f, 12.0f)
            curveTo(3.42f, 13.024f, 4.25f, 13.921f, 5.219f, 14.65f)
            curveTo(5.296f, 14.712f, 5.36f, 14.788f, 5.407f, 14.875f)
            curveTo(5.454f, 14.961f, 5.484f, 15.056f, 5.495f, 15.154f)
            curveTo(5.506f, 15.252f, 5.497f, 15.351f, 5.469f, 15.446f)
            curveTo(5.442f, 15.54f, 5.396f, 15.628f, 5.334f, 15.705f)
            curveTo(5.272f, 15.782f, 5.196f, 15.846f, 5.11f, 15.893f)
            curveTo(5.023f, 15.941f, 4.928f, 15.97f, 4.83f, 15.981f)
            curveTo(4.732f, 15.992f, 4.633f, 15.983f, 4.539f, 15.955f)
            curveTo(4.444f, 15.928f, 4.356f, 15.882f, 4.279f, 15.82f)
            curveTo(3.279f, 15.01f, 1.449f, 13.27f, 1.279f, 12.17f)
            curveTo(1.275f, 12.114f, 1.275f, 12.057f, 1.279f, 12.0f)
            curveTo(1.274f, 11.947f, 1.274f, 11.893f, 1.279f, 11.84f)
            curveTo(1.579f, 10.12f, 6.629f, 5.08f, 11.999f, 5.08f)
            curveTo(12.671f, 5.08f, 13.342f, 5.15f, 13.999f, 5.29f)
            curveTo(14.19f, 5.335f, 14.356f, 5.454f, 14.461f, 5.621f)
            curveTo(14.566f, 5.787f, 14.601f, 5.988f, 14.559f, 6.18f)
            close()
        }
    }
        .build()
}

/**
 * The Preview annotation lets the IDE render this function. Being internal keeps it out of the
 * module's public API.
 */
@Preview
@Composable
internal fun HidePreview() {
    Surface {
        // A null content description gives accessibility services no label. By default Icon tints
        // with the current content colour, so the preview shows the Surface's content colour
        // rather than the path's own fill.
        Icon(Hide, null)
    }
}
