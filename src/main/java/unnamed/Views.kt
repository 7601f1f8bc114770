/*
 * Builds a 24 by 24 vector icon as one filled path with four contours. The first two make a
 * rounded frame with a raised top-left corner. The inner contour is wound against the outer one,
 * so NonZero filling hollows the frame out, and the frame's left side is widened in its upper
 * part. The last two contours are solid bars inside the hollow: one bent around its lower right,
 * the other around its upper left.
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

/**
 * Built once on first access and then reused. Because the viewport equals the 24 dp default size,
 * one path unit is one dp at that size.
 */
public val Views: ImageVector by lazy {
    ImageVector.Builder(
        name = "Sheets", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
        viewportWidth = 24.0f, viewportHeight = 24.0f
    ).apply {
        // With stroke set to null, the stroke parameters draw nothing, and only the opaque fill is
        // drawn.
        path(
            fill = SolidColor(Color(0xFF3C3C3C)), stroke = null, strokeLineWidth = 1.0f,
            strokeLineCap = StrokeCap.Butt, strokeLineJoin = StrokeJoin.Miter, strokeLineMiter = 1.0f,
            pathFillType = PathFillType.NonZero
        ) {
            moveTo(18.1701f, 4.5498f)
            horizontalLineTo(5.8501f)
            // The outer top edge steps up two units at x 5.85, so the top-left corner reaches y
            // 2.55 while the rest of the top stays at 4.55.
            verticalLineTo(2.5498f)
            curveTo(3.5901f, 2.5498f, 1.8501f, 3.3698f, 1.8501f, 5.7998f)
            verticalLineTo(17.4698f)
            curveTo(1.8501f, 18.4644f, 2.2452f, 19.4182f, 2.9484f, 20.1215f)
            curveTo(3.6517f, 20.8247f, 4.6055f, 21.2198f, 5.6001f, 21.2198f)
            horizontalLineTo(18.1701f)
            curveTo(19.1647f, 21.2198f, 20.1185f, 20.8247f, 20.8217f, 20.1215f)
            curveTo(21.525f, 19.4182f, 21.9201f, 18.4644f, 21.9201f, 17.4698f)
            verticalLineTo(8.2998f)
            curveTo(21.9201f, 7.3052f, 21.525f, 6.3514f, 20.8217f, 5.6482f)
            curveTo(20.1185f, 4.9449f, 19.1647f, 4.5498f, 18.1701f, 4.5498f)
            close()
            // The inner contour runs opposite to the outer one, so the area it encloses gets a
            // winding count of zero and stays empty.
            moveTo(20.4201f, 17.4698f)
            curveTo(20.4201f, 18.0665f, 20.183f, 18.6388f, 19.7611f, 19.0608f)
            curveTo(19.3391f, 19.4828f, 18.7668f, 19.7198f, 18.1701f, 19.7198f)
            horizontalLineTo(5.6001f)
            curveTo(5.0034f, 19.7198f, 4.4311f, 19.4828f, 4.0091f, 19.0608f)
            curveTo(3.5871f, 18.6388f, 3.3501f, 18.0665f, 3.3501f, 17.4698f)
            // The inner left edge stops at y 17.26 and bends out to x 5.85, which makes the filled
            // left band 4 units wide above y 15.5 and 1.5 units wide below it.
            verticalLineTo(17.2598f)
            curveTo(3.3354f, 17.0262f, 3.3707f, 16.7921f, 3.4535f, 16.5732f)
            curveTo(3.5362f, 16.3542f, 3.6646f, 16.1554f, 3.8301f, 15.9898f)
            curveTo(3.9957f, 15.8243f, 4.1945f, 15.6959f, 4.4135f, 15.6132f)
            curveTo(4.6324f, 15.5304f, 4.8665f, 15.4952f, 5.1001f, 15.5098f)
            horizontalLineTo(5.8501f)
            verticalLineTo(6.0498f)
            horizontalLineTo(18.1701f)
            curveTo(18.7668f, 6.0498f, 19.3391f, 6.2869f, 19.7611f, 6.7088f)
            curveTo(20.183f, 7.1308f, 20.4201f, 7.7031f, 20.4201f, 8.2998f)
            verticalLineTo(17.4698f)
            close()
            // The bar is 1.5 units thick with rounded ends at x 8.76 and y 9.61. It sits where the
            // frame's windings cancel, so it is filled whichever way it is wound.
            moveTo(16.4201f, 16.5698f)
            horizontalLineTo(9.5101f)
            curveTo(9.3112f, 16.5698f, 9.1204f, 16.4908f, 8.9798f, 16.3501f)
            curveTo(8.8391f, 16.2095f, 8.7601f, 16.0187f, 8.7601f, 15.8198f)
            curveTo(8.7601f, 15.6209f, 8.8391f, 15.4301f, 8.9798f, 15.2895f)
            curveTo(9.1204f, 15.1488f, 9.3112f, 15.0698f, 9.5101f, 15.0698f)
            horizontalLineTo(15.6701f)
            verticalLineTo(10.3598f)
            curveTo(15.6701f, 10.1609f, 15.7491f, 9.9701f, 15.8898f, 9.8295f)
            curveTo(16.0304f, 9.6888f, 16.2212f, 9.6098f, 16.4201f, 9.6098f)
            curveTo(16.619f, 9.6098f, 16.8098f, 9.6888f, 16.9504f, 9.8295f)
            curveTo(17.0911f, 9.9701f, 17.1701f, 10.1609f, 17.1701f, 10.3598f)
            verticalLineTo(15.8198f)
            curveTo(17.1701f, 16.0187f, 17.0911f, 16.2095f, 16.9504f, 16.3501f)
            curveTo(16.8098f, 16.4908f, 16.619f, 16.5698f, 16.4201f, 16.5698f)
            close()
            // The bar bends at the top left: a vertical arm from y 13.27 up to 9.61 and a
            // horizontal arm out to x 13.25, both 1.5 units thick.
            moveTo(9.7701f, 13.2698f)
            curveTo(9.6703f, 13.2711f, 9.5712f, 13.2528f, 9.4785f, 13.2158f)
            curveTo(9.3858f, 13.1788f, 9.3012f, 13.1239f, 9.2297f, 13.0543f)
            curveTo(9.1583f, 12.9847f, 9.1012f, 12.9016f, 9.0618f, 12.8099f)
            curveTo(9.0223f, 12.7182f, 9.0014f, 12.6196f, 9.0001f, 12.5198f)
            verticalLineTo(10.3598f)
            curveTo(9.0027f, 10.1617f, 9.0825f, 9.9724f, 9.2226f, 9.8323f)
            curveTo(9.3627f, 9.6922f, 9.552f, 9.6124f, 9.7501f, 9.6098f)
            horizontalLineTo(12.5001f)
            curveTo(12.699f, 9.6098f, 12.8898f, 9.6888f, 13.0304f, 9.8295f)
            curveTo(13.1711f, 9.9701f, 13.2501f, 10.1609f, 13.2501f, 10.3598f)
            curveTo(13.2501f, 10.5587f, 13.1711f, 10.7495f, 13.0304f, 10.8901f)
            curveTo(12.8898f, 11.0308f, 12.699f, 11.1098f, 12.5001f, 11.1098f)
            horizontalLineTo(10.5001f)
            verticalLineTo(12.5198f)
            curveTo(10.5002f, 12.7153f, 10.4239f, 12.9031f, 10.2875f, 13.0432f)
            curveTo(10.1512f, 13.1833f, 9.9655f, 13.2646f, 9.7701f, 13.2698f)
            close()
        }
    }
        .build()
}
