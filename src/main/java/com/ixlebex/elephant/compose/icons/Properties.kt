/*
 * Builds, on first use, a 24-by-24 single-colour vector image and offers a composable that shows
 * it. One filled path holds four closed contours: an outer circle and an inner circle that
 * together form a ring, a rounded vertical stem, and a small dot above the stem. The NonZero fill
 * rule, together with the opposite drawing directions of the two circles, is what leaves the ring
 * hollow.
 */
package com.ixlebex.elephant.compose.icons

import androidx.compose.foundation.Image
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Shows the image on a Surface with a null contentDescription, so accessibility services treat it
 * as decorative.
 */
@Composable
fun PropertiesPreview() {
    Surface {
        Image(imageVector = Properties, contentDescription = null)
    }
}

/**
 * The lazy delegate builds the ImageVector once, on first read, and hands out that same instance
 * afterwards.
 */
public val Properties: ImageVector by lazy {
    ImageVector.Builder(
        name = "Properties",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f
    ).apply {
        // The stroke is null and its width is zero, so only the fill draws. Every contour below
        // shares this one fill and one fill rule.
        path(
            fill = SolidColor(Color(0xFF3C3C3C)),
            fillAlpha = 1.0f,
            stroke = null,
            strokeAlpha = 1.0f,
            strokeLineWidth = 0.0f,
            strokeLineCap = Butt,
            strokeLineJoin = Miter,
            strokeLineMiter = 4.0f,
            pathFillType = NonZero
        ) {
            // Outer circle of radius 9.75 around (12, 12), made of cubic segments and traced
            // bottom → left → top → right.
            moveTo(12.0f, 21.75f)
            curveTo(10.072f, 21.75f, 8.187f, 21.178f, 6.583f, 20.107f)
            curveTo(4.98f, 19.035f, 3.73f, 17.513f, 2.992f, 15.731f)
            curveTo(2.254f, 13.95f, 2.061f, 11.989f, 2.437f, 10.098f)
            curveTo(2.814f, 8.207f, 3.742f, 6.469f, 5.106f, 5.106f)
            curveTo(6.469f, 3.742f, 8.207f, 2.814f, 10.098f, 2.437f)
            curveTo(11.989f, 2.061f, 13.95f, 2.254f, 15.731f, 2.992f)
            curveTo(17.513f, 3.73f, 19.035f, 4.98f, 20.107f, 6.583f)
            curveTo(21.178f, 8.187f, 21.75f, 10.072f, 21.75f, 12.0f)
            curveTo(21.747f, 14.585f, 20.719f, 17.063f, 18.891f, 18.891f)
            curveTo(17.063f, 20.719f, 14.585f, 21.747f, 12.0f, 21.75f)
            close()
            // Inner circle of radius 8.25, traced top → left → bottom → right, opposite to the
            // outer circle. Under NonZero the two windings cancel inside it, which leaves a
            // 1.5-wide ring. Drawing it in the same direction would fill the whole disc.
            moveTo(12.0f, 3.75f)
            curveTo(10.368f, 3.75f, 8.773f, 4.234f, 7.417f, 5.14f)
            curveTo(6.06f, 6.047f, 5.002f, 7.335f, 4.378f, 8.843f)
            curveTo(3.754f, 10.35f, 3.59f, 12.009f, 3.909f, 13.609f)
            curveTo(4.227f, 15.21f, 5.013f, 16.68f, 6.166f, 17.834f)
            curveTo(7.32f, 18.987f, 8.79f, 19.773f, 10.391f, 20.091f)
            curveTo(11.991f, 20.41f, 13.65f, 20.246f, 15.157f, 19.622f)
            curveTo(16.665f, 18.998f, 17.953f, 17.94f, 18.86f, 16.583f)
            curveTo(19.766f, 15.227f, 20.25f, 13.632f, 20.25f, 12.0f)
            curveTo(20.247f, 9.813f, 19.377f, 7.716f, 17.831f, 6.169f)
            curveTo(16.284f, 4.623f, 14.187f, 3.753f, 12.0f, 3.75f)
            close()
            // A stem 1.5 wide from y = 12 to y = 17, with half-round caps of radius 0.75, so it
            // spans y from 11.25 to 17.75. It does not overlap the ring, so its winding direction
            // does not affect whether it fills.
            moveTo(12.75f, 17.0f)
            verticalLineTo(12.0f)
            curveTo(12.75f, 11.801f, 12.671f, 11.61f, 12.53f, 11.47f)
            curveTo(12.39f, 11.329f, 12.199f, 11.25f, 12.0f, 11.25f)
            curveTo(11.801f, 11.25f, 11.61f, 11.329f, 11.47f, 11.47f)
            curveTo(11.329f, 11.61f, 11.25f, 11.801f, 11.25f, 12.0f)
            verticalLineTo(17.0f)
            curveTo(11.25f, 17.199f, 11.329f, 17.39f, 11.47f, 17.53f)
            curveTo(11.61f, 17.671f, 11.801f, 17.75f, 12.0f, 17.75f)
            curveTo(12.199f, 17.75f, 12.39f, 17.671f, 12.53f, 17.53f)
            curveTo(12.671f, 17.39f, 12.75f, 17.199f, 12.75f, 17.0f)
            close()
            // A filled dot of radius 1.25 centred at (12, 8), clear of the stem's top at y =
            // 11.25.
            moveTo(12.0f, 6.75f)
            curveTo(11.753f, 6.75f, 11.511f, 6.823f, 11.306f, 6.961f)
            curveTo(11.1f, 7.098f, 10.94f, 7.293f, 10.845f, 7.522f)
            curveTo(10.75f, 7.75f, 10.726f, 8.001f, 10.774f, 8.244f)
            curveTo(10.822f, 8.486f, 10.941f, 8.709f, 11.116f, 8.884f)
            curveTo(11.291f, 9.059f, 11.514f, 9.178f, 11.756f, 9.226f)
            curveTo(11.999f, 9.274f, 12.25f, 9.249f, 12.478f, 9.155f)
            curveTo(12.707f, 9.06f, 12.902f, 8.9f, 13.039f, 8.694f)
            curveTo(13.177f, 8.489f, 13.25f, 8.247f, 13.25f, 8.0f)
            curveTo(13.25f, 7.668f, 13.118f, 7.351f, 12.884f, 7.116f)
            curveTo(12.649f, 6.882f, 12.332f, 6.75f, 12.0f, 6.75f)
            close()
        }
    }.build()
}
