/*
 * Builds a 24 by 24 vector icon from a single filled path and shows it in a design-time preview.
 * The path is made of concentric circles, a four-pointed star and several small closed shapes. It
 * relies on the even-odd fill rule: each closed subpath flips whether the area it covers is
 * painted, so nested shapes carve holes and rings out of each other. The preview function reads
 * the lazily built vector like any other caller.
 */
package com.ixlebex.elephant.compose.icons

import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.EvenOdd
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * The vector is built on first access and then reused by every caller; Kotlin's default lazy mode
 * synchronizes that first build across threads.
 */
val Gyroscope: ImageVector by lazy {
    // The viewport matches the 24dp default size, so one path unit maps to one dp when the icon is
    // drawn at its default size.
    ImageVector.Builder(
        name = "Gyroscope",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f,
    ).apply {
        // Stroke width is 0, so only the fill is painted. With EvenOdd, a point covered by an odd
        // number of subpaths is painted and an even number leaves it clear.
        path(fill = SolidColor(Color(0xFF3C3C3C)), fillAlpha = 1.0f, strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
            strokeLineMiter = 4.0f, pathFillType = EvenOdd) {
            // Inner circle of radius 8.5 around (12, 12). Each quarter arc uses control offsets of
            // 4.694, which is 8.5 times 0.5523, the usual cubic approximation of a quarter circle.
            moveTo(20.5f, 12.0f)
            curveTo(20.5f, 16.694f, 16.694f, 20.5f, 12.0f, 20.5f)
            curveTo(7.306f, 20.5f, 3.5f, 16.694f, 3.5f, 12.0f)
            curveTo(3.5f, 7.306f, 7.306f, 3.5f, 12.0f, 3.5f)
            curveTo(16.694f, 3.5f, 20.5f, 7.306f, 20.5f, 12.0f)
            close()
            // Outer circle of radius 10, with offsets of 5.523 from 10 times 0.5523. Under
            // even-odd, only the 1.5-unit band between the two circles is painted.
            moveTo(22.0f, 12.0f)
            curveTo(22.0f, 17.523f, 17.523f, 22.0f, 12.0f, 22.0f)
            curveTo(6.477f, 22.0f, 2.0f, 17.523f, 2.0f, 12.0f)
            curveTo(2.0f, 6.477f, 6.477f, 2.0f, 12.0f, 2.0f)
            curveTo(17.523f, 2.0f, 22.0f, 6.477f, 22.0f, 12.0f)
            close()
            // Bottom lobe running from y 14.957 to its tip at 17.48. It lies inside the star's
            // lower arm, so it is cut out of the star.
            moveTo(12.743f, 16.359f)
            curveTo(12.913f, 15.96f, 13.065f, 15.488f, 13.186f, 14.957f)
            curveTo(12.8f, 14.985f, 12.404f, 15.0f, 12.0f, 15.0f)
            curveTo(11.596f, 15.0f, 11.2f, 14.985f, 10.814f, 14.957f)
            curveTo(10.935f, 15.488f, 11.087f, 15.96f, 11.257f, 16.359f)
            curveTo(11.481f, 16.881f, 11.709f, 17.208f, 11.886f, 17.382f)
            curveTo(11.935f, 17.431f, 11.973f, 17.461f, 12.0f, 17.48f)
            curveTo(12.027f, 17.461f, 12.065f, 17.431f, 12.114f, 17.382f)
            curveTo(12.291f, 17.208f, 12.519f, 16.881f, 12.743f, 16.359f)
            close()
            // Four-pointed star whose tips reach 5 and 19 on each axis, with inner corners at
            // 9.242 and 14.758. It sits inside both circles, making three subpaths over it, so it
            // is painted.
            moveTo(12.0f, 19.0f)
            curveTo(13.237f, 19.0f, 14.299f, 17.253f, 14.758f, 14.758f)
            curveTo(17.253f, 14.299f, 19.0f, 13.237f, 19.0f, 12.0f)
            curveTo(19.0f, 10.763f, 17.253f, 9.701f, 14.758f, 9.242f)
            curveTo(14.299f, 6.747f, 13.237f, 5.0f, 12.0f, 5.0f)
            curveTo(10.763f, 5.0f, 9.701f, 6.747f, 9.242f, 9.242f)
            curveTo(6.747f, 9.701f, 5.0f, 10.763f, 5.0f, 12.0f)
            curveTo(5.0f, 13.237f, 6.747f, 14.299f, 9.242f, 14.758f)
            curveTo(9.701f, 17.253f, 10.763f, 19.0f, 12.0f, 19.0f)
            close()
            // Right lobe: the bottom lobe with x and y swapped, so it is also cut out of the star.
            moveTo(16.359f, 11.257f)
            curveTo(15.96f, 11.087f, 15.488f, 10.935f, 14.957f, 10.814f)
            curveTo(14.985f, 11.2f, 15.0f, 11.596f, 15.0f, 12.0f)
            curveTo(15.0f, 12.404f, 14.985f, 12.8f, 14.957f, 13.186f)
            curveTo(15.488f, 13.065f, 15.96f, 12.913f, 16.359f, 12.743f)
            curveTo(16.881f, 12.519f, 17.208f, 12.291f, 17.382f, 12.114f)
            curveTo(17.431f, 12.065f, 17.461f, 12.027f, 17.48f, 12.0f)
            curveTo(17.461f, 11.973f, 17.431f, 11.935f, 17.382f, 11.886f)
            curveTo(17.208f, 11.709f, 16.881f, 11.481f, 16.359f, 11.257f)
            close()
            // Rounded square spanning 10.5 to 13.5 on each axis, which leaves a clear centre in
            // the star.
            moveTo(13.5f, 12.0f)
            curveTo(13.5f, 11.502f, 13.476f, 11.024f, 13.431f, 10.569f)
            curveTo(12.976f, 10.524f, 12.498f, 10.5f, 12.0f, 10.5f)
            curveTo(11.502f, 10.5f, 11.024f, 10.524f, 10.569f, 10.569f)
            curveTo(10.524f, 11.024f, 10.5f, 11.502f, 10.5f, 12.0f)
            curveTo(10.5f, 12.498f, 10.524f, 12.976f, 10.569f, 13.431f)
            curveTo(11.024f, 13.476f, 11.502f, 13.5f, 12.0f, 13.5f)
            curveTo(12.498f, 13.5f, 12.976f, 13.476f, 13.431f, 13.431f)
            curveTo(13.476f, 12.976f, 13.5f, 12.498f, 13.5f, 12.0f)
            close()
            // Top lobe: the bottom lobe mirrored across y = 12, for example 24 - 16.359 = 7.641.
            moveTo(12.743f, 7.641f)
            curveTo(12.913f, 8.04f, 13.065f, 8.512f, 13.186f, 9.043f)
            curveTo(12.8f, 9.015f, 12.404f, 9.0f, 12.0f, 9.0f)
            curveTo(11.596f, 9.0f, 11.2f, 9.015f, 10.814f, 9.043f)
            curveTo(10.935f, 8.512f, 11.087f, 8.04f, 11.257f, 7.641f)
            curveTo(11.481f, 7.119f, 11.709f, 6.792f, 11.886f, 6.618f)
            curveTo(11.935f, 6.569f, 11.973f, 6.539f, 12.0f, 6.52f)
            curveTo(12.027f, 6.539f, 12.065f, 6.569f, 12.114f, 6.618f)
            curveTo(12.291f, 6.792f, 12.519f, 7.119f, 12.743f, 7.641f)
            close()
            // Left lobe: the right lobe mirrored across x = 12.
            moveTo(7.641f, 11.257f)
            curveTo(8.04f, 11.087f, 8.512f, 10.935f, 9.043f, 10.814f)
            curveTo(9.015f, 11.2f, 9.0f, 11.596f, 9.0f, 12.0f)
            curveTo(9.0f, 12.404f, 9.015f, 12.8f, 9.043f, 13.186f)
            curveTo(8.512f, 13.065f, 8.04f, 12.913f, 7.641f, 12.743f)
            curveTo(7.119f, 12.519f, 6.792f, 12.291f, 6.618f, 12.114f)
            curveTo(6.569f, 12.065f, 6.539f, 12.027f, 6.52f, 12.0f)
            curveTo(6.539f, 11.973f, 6.569f, 11.935f, 6.618f, 11.886f)
            curveTo(6.792f, 11.709f, 7.119f, 11.481f, 7.641f, 11.257f)
            close()
            // A sliver only a few thousandths of a unit wide, just below the bottom lobe's tip at
            // 17.48. At 24dp it is far smaller than a pixel.
            moveTo(12.042f, 17.504f)
            curveTo(12.047f, 17.506f, 12.05f, 17.507f, 12.05f, 17.507f)
            curveTo(12.05f, 17.507f, 12.049f, 17.507f, 12.048f, 17.507f)
            curveTo(12.047f, 17.506f, 12.045f, 17.506f, 12.042f, 17.504f)
            close()
        }
    }.build()
}

/**
 * The material Icon tints the vector with the current content colour, so the preview shows the
 * shape in the Surface's content colour rather than the path's grey. A null contentDescription
 * makes accessibility services skip the icon.
 */
@Preview
@Composable
public fun GyroscopePreview(): Unit {
    Surface {
        Icon(imageVector = Gyroscope, contentDescription = null)
    }
}
