/*
 * Defines a 24 by 24 vector icon built from one filled path, and shows it in a Compose preview.
 * The lazy property builds the path once with ImageVector.Builder on first read, and the preview
 * function reads that property and passes it to Material's Icon. The path has four closed
 * subpaths: one outer outline and three smaller ones wound the other way. Under the default
 * nonzero fill rule, those three render as cut-outs inside the filled shape.
 */
package com.ixlebex.elephant.compose.icons

import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * The lazy delegate runs the builder on first access and returns the same ImageVector on every
 * later access, using Kotlin's default synchronized lazy mode.
 */
val Section: ImageVector by lazy {
    // The default size of 24 dp equals the 24 by 24 viewport, so at default size one path unit
    // maps to one dp; drawn at 48 dp, a point at x 12 lands at 24 dp.
    ImageVector.Builder("Section", 24.dp, 24.dp, 24f, 24f).apply {
        // The alpha byte FF makes the fill opaque, but Icon below tints with the current content
        // color by default, so the preview shows that tint rather than this fill.
        path(fill = SolidColor(Color(0xFF3C3C3C))) {
            moveTo(2.9f, 21.069f)
            horizontalLineTo(5.787f)
            // Each run of four quarter curves like this one draws a rounded end: here from y
            // 21.069 around to y 19.569, a half circle of radius 0.75 centred on x 5.787, which
            // gives the outline's arms a thickness of 1.5 units.
            curveTo(5.986f, 21.069f, 6.177f, 20.99f, 6.318f, 20.849f)
            curveTo(6.458f, 20.708f, 6.537f, 20.518f, 6.537f, 20.319f)
            curveTo(6.537f, 20.12f, 6.458f, 19.929f, 6.318f, 19.788f)
            curveTo(6.177f, 19.648f, 5.986f, 19.569f, 5.787f, 19.569f)
            horizontalLineTo(4.814f)
            lineTo(6.873f, 18.169f)
            lineTo(11.49f, 20.834f)
            curveTo(11.604f, 20.899f, 11.733f, 20.934f, 11.865f, 20.934f)
            curveTo(11.996f, 20.934f, 12.125f, 20.899f, 12.24f, 20.834f)
            lineTo(16.84f, 18.178f)
            lineTo(18.694f, 19.469f)
            horizontalLineTo(18.007f)
            curveTo(17.808f, 19.469f, 17.617f, 19.548f, 17.476f, 19.688f)
            curveTo(17.336f, 19.829f, 17.257f, 20.02f, 17.257f, 20.219f)
            curveTo(17.257f, 20.418f, 17.336f, 20.608f, 17.476f, 20.749f)
            curveTo(17.617f, 20.89f, 17.808f, 20.969f, 18.007f, 20.969f)
            horizontalLineTo(20.9f)
            curveTo(21.099f, 20.969f, 21.29f, 20.89f, 21.431f, 20.749f)
            curveTo(21.572f, 20.608f, 21.65f, 20.418f, 21.65f, 20.219f)
            verticalLineTo(17.332f)
            curveTo(21.65f, 17.133f, 21.572f, 16.942f, 21.431f, 16.801f)
            curveTo(21.29f, 16.661f, 21.099f, 16.582f, 20.9f, 16.582f)
            curveTo(20.702f, 16.582f, 20.511f, 16.661f, 20.37f, 16.801f)
            curveTo(20.229f, 16.942f, 20.15f, 17.133f, 20.15f, 17.332f)
            verticalLineTo(18.656f)
            lineTo(18.037f, 17.184f)
            curveTo(18.054f, 17.136f, 18.067f, 17.087f, 18.076f, 17.038f)
            verticalLineTo(10.738f)
            curveTo(18.076f, 10.606f, 18.041f, 10.477f, 17.975f, 10.363f)
            curveTo(17.909f, 10.249f, 17.815f, 10.154f, 17.701f, 10.089f)
            lineTo(12.608f, 7.15f)
            verticalLineTo(4.9f)
            lineTo(13.372f, 5.664f)
            curveTo(13.441f, 5.733f, 13.524f, 5.789f, 13.616f, 5.826f)
            curveTo(13.707f, 5.864f, 13.804f, 5.883f, 13.903f, 5.883f)
            curveTo(14.002f, 5.883f, 14.099f, 5.863f, 14.191f, 5.825f)
            curveTo(14.282f, 5.787f, 14.364f, 5.732f, 14.434f, 5.662f)
            curveTo(14.504f, 5.592f, 14.559f, 5.509f, 14.597f, 5.418f)
            curveTo(14.634f, 5.327f, 14.653f, 5.229f, 14.653f, 5.131f)
            curveTo(14.653f, 5.032f, 14.634f, 4.934f, 14.596f, 4.843f)
            curveTo(14.558f, 4.752f, 14.502f, 4.669f, 14.432f, 4.6f)
            lineTo(12.387f, 2.558f)
            curveTo(12.318f, 2.488f, 12.235f, 2.433f, 12.144f, 2.395f)
            curveTo(12.053f, 2.357f, 11.956f, 2.338f, 11.858f, 2.338f)
            curveTo(11.759f, 2.338f, 11.662f, 2.357f, 11.571f, 2.395f)
            curveTo(11.48f, 2.433f, 11.397f, 2.488f, 11.328f, 2.558f)
            lineTo(9.283f, 4.6f)
            curveTo(9.147f, 4.741f, 9.071f, 4.93f, 9.073f, 5.127f)
            curveTo(9.074f, 5.324f, 9.153f, 5.512f, 9.292f, 5.651f)
            curveTo(9.431f, 5.79f, 9.619f, 5.869f, 9.816f, 5.871f)
            curveTo(10.012f, 5.873f, 10.202f, 5.797f, 10.344f, 5.661f)
            lineTo(11.108f, 4.897f)
            verticalLineTo(7.158f)
            lineTo(6.033f, 10.088f)
            curveTo(5.919f, 10.153f, 5.825f, 10.248f, 5.759f, 10.362f)
            curveTo(5.693f, 10.476f, 5.658f, 10.605f, 5.658f, 10.737f)
            verticalLineTo(17.037f)
            curveTo(5.666f, 17.079f, 5.677f, 17.12f, 5.691f, 17.161f)
            lineTo(3.646f, 18.549f)
            verticalLineTo(17.429f)
            curveTo(3.646f, 17.23f, 3.567f, 17.039f, 3.427f, 16.898f)
            curveTo(3.286f, 16.758f, 3.095f, 16.679f, 2.896f, 16.679f)
            curveTo(2.698f, 16.679f, 2.507f, 16.758f, 2.366f, 16.898f)
            curveTo(2.226f, 17.039f, 2.146f, 17.23f, 2.146f, 17.429f)
            // This is a straight vertical edge at x 2.146 running down from y 17.429 to 20.319,
            // and the curves after it round the bottom-left corner back to the start point 2.9,
            // 21.069 before close.
            lineTo(2.146f, 20.319f)
            curveTo(2.146f, 20.417f, 2.166f, 20.515f, 2.204f, 20.607f)
            curveTo(2.242f, 20.698f, 2.297f, 20.781f, 2.368f, 20.85f)
            curveTo(2.438f, 20.92f, 2.521f, 20.975f, 2.612f, 21.013f)
            curveTo(2.704f, 21.05f, 2.802f, 21.069f, 2.9f, 21.069f)
            close()
            // This subpath and the next two each end on their own start point and run clockwise on
            // screen, opposite to the outer outline, which is what makes the nonzero rule leave
            // them unfilled.
            moveTo(12.608f, 8.882f)
            lineTo(16.572f, 11.17f)
            verticalLineTo(16.17f)
            lineTo(12.608f, 13.41f)
            verticalLineTo(8.882f)
            close()
            moveTo(11.915f, 14.754f)
            lineTo(15.479f, 17.235f)
            lineTo(11.865f, 19.322f)
            lineTo(8.253f, 17.237f)
            lineTo(11.915f, 14.754f)
            close()
            moveTo(7.158f, 11.17f)
            lineTo(11.108f, 8.89f)
            verticalLineTo(13.49f)
            lineTo(7.158f, 16.168f)
            lineTo(7.158f, 11.17f)
            close()
        }
    }.build()
}

@Composable
@Preview
fun SectionPreview() {
    Surface {
        Icon(Section, contentDescription = null)
    }
}
