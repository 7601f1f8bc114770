/*
 * Defines a lazily built 24 by 24 vector icon and a preview that shows it. All the geometry is one
 * filled path made of six closed subpaths. Four of them are rounded L-shaped brackets near the
 * corners of the viewport. The fifth is a six-sided outline in the centre, and the sixth is a
 * small quadrilateral inside it. The icon is exposed as a top-level `ImageVector`, so callers pass
 * `Focus` straight to `Icon` or `Image` and never touch the builder.
 */
package com.ixlebex.elephant.compose.icons

import androidx.compose.material.Icon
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
 * Renders the icon only for the IDE preview. `contentDescription` is null, so accessibility
 * services treat the icon as decorative.
 */
@Preview
@Composable
fun FocusPreview() {
    // `Surface` provides the content colour that `Icon` reads for its default tint. In this
    // preview the icon is therefore drawn in that colour, not in the fill colour stored in the
    // path.
    Surface {
        Icon(
            imageVector = Focus,
            contentDescription = null,
        )
    }
}

/**
 * `by lazy` builds the vector on first read and returns the same instance afterwards. Kotlin's
 * default lazy mode is synchronized, so concurrent first reads still build it once.
 */
val Focus: ImageVector by lazy {
    // The viewport matches the default size, so at 24dp one path unit equals 1dp. Every coordinate
    // below stays between 2 and 21.675, leaving a margin of about 2 units on each side.
    ImageVector.Builder(
        name = "Focus",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
    ).apply {
        // All subpaths share this one fill. `stroke` is null, so the stroke width, cap, join and
        // miter values have no visible effect. `NonZero` means a region is left unfilled only
        // where subpaths wind in opposite directions and cancel out.
        path(
            fill = SolidColor(Color(0xFF3C3C3C)),
            fillAlpha = 1f,
            stroke = null,
            strokeAlpha = 1f,
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 4f,
            pathFillType = PathFillType.NonZero,
        ) {
            // Bottom-right bracket, traced as a closed outline whose arms are about 1.5 units
            // thick. The vertical arm spans x 20.169 to 21.675, and the horizontal arm spans y
            // 20.17 to 21.67. The first four curves form a rounded end cap of radius about 0.75
            // around (20.919, 14.81).
            moveTo(20.919f, 14.06f)
            curveTo(20.82f, 14.059f, 20.722f, 14.078f, 20.631f, 14.115f)
            curveTo(20.539f, 14.153f, 20.456f, 14.208f, 20.387f, 14.278f)
            curveTo(20.317f, 14.347f, 20.261f, 14.431f, 20.224f, 14.522f)
            curveTo(20.187f, 14.613f, 20.168f, 14.711f, 20.169f, 14.81f)
            verticalLineTo(18.92f)
            // The inner corner turns with radius about 1.25, from 20.169 to 18.92. The outer
            // corner below, from 21.675 to 18.92, has radius about 2.75, which keeps the arm
            // thickness even around the bend.
            curveTo(20.169f, 19.251f, 20.037f, 19.569f, 19.803f, 19.804f)
            curveTo(19.569f, 20.038f, 19.25f, 20.17f, 18.919f, 20.17f)
            horizontalLineTo(14.835f)
            curveTo(14.636f, 20.17f, 14.445f, 20.249f, 14.305f, 20.39f)
            curveTo(14.164f, 20.53f, 14.085f, 20.721f, 14.085f, 20.92f)
            curveTo(14.085f, 21.119f, 14.164f, 21.31f, 14.305f, 21.45f)
            curveTo(14.445f, 21.591f, 14.636f, 21.67f, 14.835f, 21.67f)
            horizontalLineTo(18.925f)
            curveTo(19.286f, 21.67f, 19.644f, 21.599f, 19.978f, 21.461f)
            curveTo(20.312f, 21.323f, 20.615f, 21.121f, 20.87f, 20.865f)
            curveTo(21.125f, 20.61f, 21.328f, 20.306f, 21.466f, 19.973f)
            curveTo(21.604f, 19.639f, 21.675f, 19.281f, 21.675f, 18.92f)
            verticalLineTo(14.808f)
            curveTo(21.675f, 14.709f, 21.655f, 14.611f, 21.617f, 14.52f)
            curveTo(21.579f, 14.429f, 21.523f, 14.346f, 21.453f, 14.277f)
            curveTo(21.383f, 14.207f, 21.3f, 14.152f, 21.208f, 14.115f)
            curveTo(21.117f, 14.078f, 21.019f, 14.059f, 20.92f, 14.06f)
            // This is a 0.001-unit step that ends exactly on the subpath's start point, so
            // `close()` adds no visible edge. The other brackets end the same way.
            horizontalLineTo(20.919f)
            close()
            // Top-right bracket, covering x 14.085 to 21.675 and y 2.0 to 9.558. It is traced from
            // the outer tip of its horizontal arm.
            moveTo(18.919f, 2.0f)
            lineTo(14.835f, 2.0f)
            curveTo(14.636f, 2.0f, 14.445f, 2.079f, 14.305f, 2.22f)
            curveTo(14.164f, 2.36f, 14.085f, 2.551f, 14.085f, 2.75f)
            curveTo(14.085f, 2.949f, 14.164f, 3.14f, 14.305f, 3.28f)
            curveTo(14.445f, 3.421f, 14.636f, 3.5f, 14.835f, 3.5f)
            lineTo(18.925f, 3.5f)
            curveTo(19.089f, 3.5f, 19.252f, 3.532f, 19.403f, 3.595f)
            curveTo(19.555f, 3.658f, 19.693f, 3.75f, 19.809f, 3.866f)
            curveTo(19.925f, 3.982f, 20.017f, 4.12f, 20.08f, 4.272f)
            curveTo(20.143f, 4.423f, 20.175f, 4.586f, 20.175f, 4.75f)
            verticalLineTo(8.808f)
            curveTo(20.175f, 9.007f, 20.254f, 9.198f, 20.395f, 9.338f)
            curveTo(20.535f, 9.479f, 20.726f, 9.558f, 20.925f, 9.558f)
            curveTo(21.124f, 9.558f, 21.315f, 9.479f, 21.455f, 9.338f)
            curveTo(21.596f, 9.198f, 21.675f, 9.007f, 21.675f, 8.808f)
            verticalLineTo(4.75f)
            curveTo(21.675f, 4.388f, 21.604f, 4.03f, 21.466f, 3.696f)
            curveTo(21.327f, 3.362f, 21.124f, 3.059f, 20.868f, 2.803f)
            curveTo(20.612f, 2.548f, 20.309f, 2.345f, 19.974f, 2.207f)
            curveTo(19.64f, 2.07f, 19.282f, 1.999f, 18.92f, 2.0f)
            horizontalLineTo(18.919f)
            close()
            // Central shape, spanning x 6.409 to 17.26 and y 6.758 to 16.92. It runs along the
            // bottom, up the left side, across the top and down the right side, which is clockwise
            // on screen with y pointing down.
            moveTo(16.769f, 15.09f)
            lineTo(12.099f, 16.87f)
            curveTo(12.074f, 16.882f, 12.047f, 16.889f, 12.019f, 16.89f)
            curveTo(11.958f, 16.91f, 11.894f, 16.92f, 11.829f, 16.92f)
            curveTo(11.768f, 16.92f, 11.707f, 16.91f, 11.649f, 16.89f)
            curveTo(11.621f, 16.889f, 11.594f, 16.882f, 11.569f, 16.87f)
            lineTo(6.899f, 15.09f)
            curveTo(6.756f, 15.036f, 6.633f, 14.941f, 6.546f, 14.816f)
            curveTo(6.458f, 14.691f, 6.411f, 14.542f, 6.409f, 14.39f)
            lineTo(6.409f, 9.408f)
            curveTo(6.41f, 9.34f, 6.42f, 9.273f, 6.439f, 9.208f)
            curveTo(6.449f, 9.158f, 6.469f, 9.11f, 6.499f, 9.068f)
            curveTo(6.52f, 9.014f, 6.554f, 8.965f, 6.599f, 8.928f)
            // These very short curves, only a few hundredths of a unit long, round the upper-left
            // corner. They could be merged without any visible change at normal sizes.
            curveTo(6.589f, 8.918f, 6.599f, 8.918f, 6.609f, 8.908f)
            curveTo(6.641f, 8.87f, 6.678f, 8.836f, 6.719f, 8.808f)
            curveTo(6.74f, 8.785f, 6.768f, 8.771f, 6.799f, 8.768f)
            curveTo(6.819f, 8.742f, 6.847f, 8.725f, 6.879f, 8.719f)
            lineTo(11.55f, 6.808f)
            curveTo(11.571f, 6.795f, 11.595f, 6.789f, 11.62f, 6.788f)
            curveTo(11.688f, 6.768f, 11.759f, 6.758f, 11.83f, 6.758f)
            horizontalLineTo(11.84f)
            curveTo(11.908f, 6.757f, 11.975f, 6.768f, 12.04f, 6.788f)
            curveTo(12.068f, 6.79f, 12.095f, 6.797f, 12.12f, 6.808f)
            lineTo(16.71f, 8.688f)
            lineTo(16.79f, 8.719f)
            curveTo(16.848f, 8.738f, 16.903f, 8.768f, 16.95f, 8.808f)
            curveTo(16.989f, 8.839f, 17.026f, 8.872f, 17.06f, 8.908f)
            curveTo(17.07f, 8.918f, 17.08f, 8.918f, 17.07f, 8.928f)
            curveTo(17.109f, 8.971f, 17.142f, 9.018f, 17.17f, 9.068f)
            curveTo(17.2f, 9.11f, 17.221f, 9.158f, 17.23f, 9.208f)
            curveTo(17.249f, 9.273f, 17.259f, 9.34f, 17.26f, 9.408f)
            verticalLineTo(14.388f)
            curveTo(17.259f, 14.541f, 17.211f, 14.69f, 17.124f, 14.815f)
            curveTo(17.036f, 14.94f, 16.913f, 15.036f, 16.77f, 15.09f)
            horizontalLineTo(16.769f)
            close()
            // Inner quadrilateral, traced left along its top edge from 15.759 to 12.579, then
            // down, right and up. That is counterclockwise, opposite to the central shape. Under
            // `NonZero` the winding counts inside it are +1 and −1, which sum to 0, so this region
            // is cut out of the central shape. If either direction is reversed, the hole fills in.
            moveTo(15.759f, 10.5f)
            lineTo(12.579f, 11.71f)
            verticalLineTo(15.08f)
            lineTo(15.759f, 13.87f)
            verticalLineTo(10.5f)
            close()
            // Top-left bracket, a mirror of the top-right one. It starts at the rounded lower end
            // of its vertical arm, at (2.749, 9.58).
            moveTo(2.749f, 9.58f)
            curveTo(2.848f, 9.58f, 2.945f, 9.561f, 3.036f, 9.523f)
            curveTo(3.127f, 9.486f, 3.21f, 9.43f, 3.28f, 9.361f)
            curveTo(3.349f, 9.291f, 3.405f, 9.208f, 3.442f, 9.117f)
            curveTo(3.48f, 9.026f, 3.499f, 8.929f, 3.499f, 8.83f)
            lineTo(3.499f, 4.75f)
            curveTo(3.499f, 4.418f, 3.631f, 4.101f, 3.865f, 3.866f)
            curveTo(4.1f, 3.632f, 4.417f, 3.5f, 4.749f, 3.5f)
            lineTo(8.829f, 3.5f)
            curveTo(9.028f, 3.5f, 9.219f, 3.421f, 9.359f, 3.28f)
            curveTo(9.5f, 3.14f, 9.579f, 2.949f, 9.579f, 2.75f)
            curveTo(9.579f, 2.551f, 9.5f, 2.36f, 9.359f, 2.22f)
            curveTo(9.219f, 2.079f, 9.028f, 2.0f, 8.829f, 2.0f)
            lineTo(4.75f, 2.0f)
            curveTo(4.389f, 2.0f, 4.031f, 2.071f, 3.697f, 2.209f)
            curveTo(3.364f, 2.347f, 3.06f, 2.549f, 2.805f, 2.805f)
            curveTo(2.549f, 3.06f, 2.347f, 3.364f, 2.209f, 3.697f)
            curveTo(2.071f, 4.031f, 2.0f, 4.389f, 2.0f, 4.75f)
            lineTo(2.0f, 8.83f)
            curveTo(2.0f, 8.929f, 2.019f, 9.026f, 2.057f, 9.117f)
            curveTo(2.094f, 9.208f, 2.15f, 9.291f, 2.219f, 9.361f)
            curveTo(2.289f, 9.43f, 2.372f, 9.486f, 2.463f, 9.523f)
            curveTo(2.554f, 9.561f, 2.651f, 9.58f, 2.75f, 9.58f)
            horizontalLineTo(2.749f)
            close()
            // Bottom-left bracket, a mirror of the bottom-right one. It starts on the inner edge
            // of its horizontal arm, at (8.829, 20.17), and runs left toward the corner.
            moveTo(8.829f, 20.17f)
            horizontalLineTo(4.75f)
            curveTo(4.418f, 20.17f, 4.101f, 20.038f, 3.866f, 19.804f)
            curveTo(3.632f, 19.569f, 3.5f, 19.251f, 3.5f, 18.92f)
            lineTo(3.5f, 14.808f)
            curveTo(3.5f, 14.609f, 3.421f, 14.418f, 3.28f, 14.278f)
            curveTo(3.14f, 14.137f, 2.949f, 14.058f, 2.75f, 14.058f)
            curveTo(2.551f, 14.058f, 2.36f, 14.137f, 2.22f, 14.278f)
            curveTo(2.079f, 14.418f, 2.0f, 14.609f, 2.0f, 14.808f)
            lineTo(2.0f, 18.918f)
            curveTo(2.0f, 19.279f, 2.071f, 19.637f, 2.209f, 19.971f)
            curveTo(2.347f, 20.305f, 2.549f, 20.608f, 2.805f, 20.863f)
            curveTo(3.06f, 21.119f, 3.364f, 21.321f, 3.697f, 21.459f)
            curveTo(4.031f, 21.597f, 4.389f, 21.668f, 4.75f, 21.668f)
            horizontalLineTo(8.83f)
            curveTo(9.029f, 21.668f, 9.22f, 21.589f, 9.36f, 21.448f)
            curveTo(9.501f, 21.308f, 9.58f, 21.117f, 9.58f, 20.918f)
            curveTo(9.58f, 20.719f, 9.501f, 20.528f, 9.36f, 20.388f)
            curveTo(9.22f, 20.247f, 9.029f, 20.168f, 8.83f, 20.168f)
            // Returns to the exact start point before `close()`, which ends the last subpath of
            // the path.
            lineTo(8.829f, 20.17f)
            close()
        }
    }.build()
}
