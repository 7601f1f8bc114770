/*
 * Builds, on first use, a 100-by-100 vector image and offers a composable that shows it. The image
 * is made of five paths drawn in order, so later paths paint over earlier ones. Two filled paths
 * in one colour form a rounded diagonal bar and a small rotated block. Three stroke-only paths in
 * a second colour form two concentric rings and a short open curve inside them. The preview
 * composable only reads the lazily built property, so building the image costs nothing until it is
 * first drawn.
 */
package com.ixlebex.elephant.compose.icons

import androidx.compose.foundation.Image
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Shows the image on a Surface with a null contentDescription, so accessibility services treat it
 * as decorative.
 */
@Composable
fun IllustrationSearchGreyPreview() {
    Surface {
        Image(imageVector = IllustrationSearchGrey, contentDescription = null)
    }
}

/**
 * The lazy delegate runs the builder once, on first access, and hands out that same ImageVector on
 * every later read.
 */
val IllustrationSearchGrey: ImageVector by lazy {
    // Viewport and default size are both 100, so one path unit equals one dp when the image is
    // drawn at its default size.
    ImageVector.Builder(
        name = "IllustrationSearchGrey",
        defaultWidth = 100.dp,
        defaultHeight = 100.dp,
        viewportWidth = 100f,
        viewportHeight = 100f
    ).apply {
        // A bar running down and right at 45 degrees, from about (58, 56) to (80, 81), with each
        // of its four corners rounded by a radius-2 arc.
        path(fill = SolidColor(Color(0xFFCDD9E2))) {
            moveTo(61.24f, 56.05f)
            lineTo(80.56f, 75.38f)
            // The two radii are equal, so each arc is circular and its theta rotation has no
            // visible effect; the values differ between corners without changing the shape.
            arcTo(
                horizontalEllipseRadius = 2.00f,
                verticalEllipseRadius = 2.00f,
                theta = 67.62f,
                isMoreThanHalf = false,
                isPositiveArc = true,
                x1 = 80.56f,
                y1 = 78.21f
            )
            lineTo(77.73f, 81.03f)
            arcTo(
                horizontalEllipseRadius = 2.00f,
                verticalEllipseRadius = 2.00f,
                theta = 0.0f,
                isMoreThanHalf = false,
                isPositiveArc = true,
                x1 = 74.91f,
                y1 = 81.03f
            )
            lineTo(55.58f, 61.71f)
            arcTo(
                horizontalEllipseRadius = 2.00f,
                verticalEllipseRadius = 2.00f,
                theta = 0.0f,
                isMoreThanHalf = false,
                isPositiveArc = true,
                x1 = 55.58f,
                y1 = 58.88f
            )
            lineTo(58.41f, 56.05f)
            arcTo(
                horizontalEllipseRadius = 2.00f,
                verticalEllipseRadius = 2.00f,
                theta = 0.0f,
                isMoreThanHalf = false,
                isPositiveArc = true,
                x1 = 61.24f,
                y1 = 56.05f
            )
            close()
        }
        // A small rotated rectangle near (55, 54), just outside the outer ring, since that ring
        // crosses the diagonal at 38.14 + 16.47 = 54.61; it links the ring to the bar.
        path(fill = SolidColor(Color(0xFFCDD9E2))) {
            moveTo(55.11f, 53.69f)
            lineToRelative(2.83f, 2.83f)
            lineToRelative(-1.89f, 1.89f)
            lineToRelative(-2.83f, -2.83f)
            close()
        }
        // The alpha byte of the fill colour is zero, so the fill is fully transparent and only the
        // 0.75-wide stroke is visible.
        path(
            fill = SolidColor(Color(0x00000000)),
            stroke = SolidColor(Color(0xFF1F323D)),
            strokeLineWidth = 0.75f
        ) {
            moveTo(38.14f, 38.14f)
            // Moves from the centre to (21.67, 21.67); that point is 16.47 × √2 ≈ 23.29 from the
            // centre, which matches the arc radius, so it lies on the circle.
            moveToRelative(-16.47f, -16.47f)
            // The arc ends at the diametrically opposite point, so each arc is exactly half the
            // circle and the two together close it; a single arc back to its own start point would
            // draw nothing.
            arcToRelative(
                a = 23.29f,
                b = 23.29f,
                theta = 90f,
                isMoreThanHalf = true,
                isPositiveArc = true,
                dx1 = 32.94f,
                dy1 = 32.94f
            )
            arcToRelative(
                a = 23.29f,
                b = 23.29f,
                theta = 90f,
                isMoreThanHalf = true,
                isPositiveArc = true,
                dx1 = -32.94f,
                dy1 = -32.94f
            )
        }
        path(
            fill = SolidColor(Color(0x00000000)),
            stroke = SolidColor(Color(0xFF1F323D)),
            strokeLineWidth = 0.75f
        ) {
            moveTo(38.14f, 38.14f)
            // The same construction on a smaller ring: an offset of 12.73 × √2 ≈ 18.01 matches the
            // radius, and the two half-arcs of ±25.47 close the circle.
            moveToRelative(-12.73f, -12.73f)
            arcToRelative(
                a = 18.01f,
                b = 18.01f,
                theta = 0f,
                isMoreThanHalf = true,
                isPositiveArc = true,
                dx1 = 25.47f,
                dy1 = 25.47f
            )
            arcToRelative(
                a = 18.01f,
                b = 18.01f,
                theta = 0f,
                isMoreThanHalf = true,
                isPositiveArc = true,
                dx1 = -25.47f,
                dy1 = -25.47f
            )
        }
        path(
            fill = SolidColor(Color(0x00000000)),
            stroke = SolidColor(Color(0xFF1F323D)),
            strokeLineWidth = 0.75f
        ) {
            // An open, stroke-only curve with no close() call. Both ends are about 13–15 units
            // from the ring centre, so the curve lies inside the inner ring, whose radius is
            // 18.01.
            moveTo(50.83f, 30.35f)
            curveTo(49.48f, 28.15f, 47.58f, 26.34f, 45.32f, 25.09f)
            curveTo(43.06f, 23.85f, 40.51f, 23.21f, 37.93f, 23.25f)
        }
    }.build()
}
