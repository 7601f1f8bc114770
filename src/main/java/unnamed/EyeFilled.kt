/*
 * Defines a 24 by 24 eye icon, built lazily once, as one filled path with three nested closed
 * contours. The contours are an almond outline, a circle of radius about 4.39, and a disk of
 * radius 2.25, both centred near (12, 12). Under the nonzero rule the outline area is filled, the
 * ring between the circles stays empty, and the inner disk is filled again.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

val EyeFilled: ImageVector by lazy {
    ImageVector.Builder(
        name = "EyeFilled",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f
    ).apply {
        path(
            fill = SolidColor(Color(0xFF3C3C3C)),
            stroke = null,
            strokeLineWidth = 1.0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 1.0f,
            pathFillType = PathFillType.NonZero
        ) {
            // Outline contour, wound counterclockwise on screen: from the right tip over the top
            // at y 5.07 to the left tip, then back along the bottom through y 18.92.
            moveTo(22.74f, 11.8403f)
            curveTo(22.741f, 11.8237f, 22.741f, 11.807f, 22.74f, 11.7903f)
            curveTo(22.34f, 10.0003f, 17.34f, 5.0703f, 12.0f, 5.0703f)
            curveTo(6.66f, 5.0703f, 1.58f, 10.0703f, 1.27f, 11.8403f)
            curveTo(1.2651f, 11.8935f, 1.2651f, 11.9471f, 1.27f, 12.0003f)
            curveTo(1.2657f, 12.0536f, 1.2657f, 12.1071f, 1.27f, 12.1603f)
            curveTo(1.5700f, 13.8703f, 6.54f, 18.8403f, 11.85f, 18.9203f)
            horizontalLineTo(12.15f)
            curveTo(17.47f, 18.8403f, 22.43f, 13.8703f, 22.73f, 12.1603f)
            curveTo(22.7567f, 12.0553f, 22.7567f, 11.9453f, 22.73f, 11.8403f)
            // The previous curve ends at x 22.73, so this 0.01 step returns to the starting x
            // before close.
            horizontalLineTo(22.74f)
            close()
            // Middle circle, wound clockwise on screen (bottom, left, top, right). The winding
            // inside it is +1 − 1 = 0, so it stays empty. Reversing it would make the winding 2
            // and fill the ring.
            moveTo(12.0f, 16.3803f)
            curveTo(11.1341f, 16.3783f, 10.2883f, 16.1198f, 9.5693f, 15.6373f)
            curveTo(8.8504f, 15.1548f, 8.2905f, 14.4701f, 7.9605f, 13.6695f)
            curveTo(7.6306f, 12.8690f, 7.5453f, 11.9887f, 7.7154f, 11.1397f)
            curveTo(7.8855f, 10.2907f, 8.3035f, 9.5112f, 8.9164f, 8.8997f)
            curveTo(9.5294f, 8.2881f, 10.3098f, 7.8720f, 11.1592f, 7.7038f)
            curveTo(12.0085f, 7.5356f, 12.8887f, 7.6229f, 13.6885f, 7.9547f)
            curveTo(14.4882f, 8.2865f, 15.1717f, 8.8479f, 15.6525f, 9.5680f)
            curveTo(16.1334f, 10.2880f, 16.3900f, 11.1345f, 16.3900f, 12.0003f)
            curveTo(16.3874f, 13.1629f, 15.9237f, 14.2769f, 15.1007f, 15.0980f)
            curveTo(14.2777f, 15.9192f, 13.1626f, 16.3803f, 12.0f, 16.3803f)
            close()
            // Inner disk, also clockwise. The winding inside it is +1 − 1 − 1 = −1, which nonzero
            // fills.
            moveTo(14.25f, 12.0003f)
            curveTo(14.25f, 12.4453f, 14.118f, 12.8803f, 13.8708f, 13.2503f)
            curveTo(13.6236f, 13.6204f, 13.2722f, 13.9087f, 12.861f, 14.079f)
            curveTo(12.4499f, 14.2493f, 11.9975f, 14.2939f, 11.561f, 14.2071f)
            curveTo(11.1246f, 14.1203f, 10.7237f, 13.906f, 10.409f, 13.5913f)
            curveTo(10.0943f, 13.2766f, 9.8801f, 12.8757f, 9.7932f, 12.4393f)
            curveTo(9.7064f, 12.0028f, 9.751f, 11.5504f, 9.9213f, 11.1393f)
            curveTo(10.0916f, 10.7281f, 10.38f, 10.3767f, 10.75f, 10.1295f)
            curveTo(11.12f, 9.8823f, 11.555f, 9.7503f, 12.0f, 9.7503f)
            curveTo(12.5967f, 9.7503f, 13.169f, 9.9874f, 13.591f, 10.4093f)
            curveTo(14.0129f, 10.8313f, 14.25f, 11.4036f, 14.25f, 12.0003f)
            close()
        }
    }.build()
}
