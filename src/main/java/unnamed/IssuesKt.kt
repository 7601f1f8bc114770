/*
 * Builds a 24 by 24 dp icon once, as a lazily cached Compose ImageVector: a check mark inside a
 * thin circular ring. Both shapes share one path that is filled and also stroked in the same dark
 * gray. The ring comes from two concentric circles wound in opposite directions under the NonZero
 * rule, and the stroke thickens every edge.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

public val Issues: ImageVector by lazy {
    Builder(name = "Issues", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
            viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
        // Unlike a fill-only icon, this path also gets a 1.0-wide stroke centred on every contour
        // edge. Each filled shape therefore grows by 0.5 outward on all sides, including the edges
        // of the ring's hole.
        path(fill = SolidColor(Color(0xFF3C3C3C)), stroke = SolidColor(Color(0xFF3C3C3C)),
                strokeLineWidth = 1.0f, strokeLineCap = Butt, strokeLineJoin = Miter,
                strokeLineMiter = 1.0f, pathFillType = NonZero) {
            // The check mark is one closed outline. Its lower vertex is at (9.945, 15.25), its
            // short arm tip is near (7.69, 12.94) and its long arm tip is near (16.36, 8.83). Both
            // tips are rounded with small cubics of radius about 0.25.
            moveTo(9.94525f, 15.25f)
            lineTo(9.94525f, 15.25f)
            lineTo(9.93764f, 15.25f)
            curveTo(9.9057f, 15.2502f, 9.874f, 15.2439f, 9.8445f, 15.2317f)
            curveTo(9.8155f, 15.2196f, 9.7891f, 15.202f, 9.7668f, 15.1797f)
            lineTo(7.76874f, 13.1217f)
            lineTo(7.76888f, 13.1216f)
            lineTo(7.75894f, 13.1119f)
            curveTo(7.736f, 13.0895f, 7.7178f, 13.0628f, 7.7053f, 13.0333f)
            curveTo(7.6928f, 13.0038f, 7.6864f, 12.972f, 7.6864f, 12.94f)
            curveTo(7.6864f, 12.908f, 7.6928f, 12.8762f, 7.7053f, 12.8467f)
            curveTo(7.7178f, 12.8172f, 7.736f, 12.7905f, 7.7589f, 12.7681f)
            lineTo(7.75897f, 12.7681f)
            lineTo(7.76334f, 12.7638f)
            curveTo(7.8102f, 12.717f, 7.8738f, 12.6907f, 7.94f, 12.6907f)
            curveTo(8.006f, 12.6907f, 8.0693f, 12.7168f, 8.1161f, 12.7633f)
            curveTo(8.1163f, 12.7634f, 8.1165f, 12.7636f, 8.1167f, 12.7638f)
            lineTo(9.63529f, 14.2924f)
            lineTo(9.99042f, 14.6499f)
            lineTo(10.3451f, 14.292f)
            lineTo(15.9333f, 8.65378f)
            curveTo(15.9336f, 8.6535f, 15.9338f, 8.6533f, 15.934f, 8.6531f)
            curveTo(15.9808f, 8.6067f, 16.0441f, 8.5807f, 16.11f, 8.5807f)
            curveTo(16.1763f, 8.5807f, 16.2398f, 8.607f, 16.2867f, 8.6538f)
            lineTo(16.2866f, 8.6538f)
            lineTo(16.2911f, 8.65811f)
            curveTo(16.314f, 8.6805f, 16.3323f, 8.7072f, 16.3447f, 8.7367f)
            curveTo(16.3572f, 8.7662f, 16.3636f, 8.798f, 16.3636f, 8.83f)
            curveTo(16.3636f, 8.862f, 16.3572f, 8.8938f, 16.3447f, 8.9233f)
            curveTo(16.3323f, 8.9528f, 16.314f, 8.9795f, 16.2911f, 9.0019f)
            lineTo(16.291f, 9.00187f)
            lineTo(16.2865f, 9.00645f)
            lineTo(10.1165f, 15.1765f)
            lineTo(10.1164f, 15.1764f)
            lineTo(10.1122f, 15.1807f)
            curveTo(10.0905f, 15.203f, 10.0645f, 15.2206f, 10.0358f, 15.2325f)
            curveTo(10.0071f, 15.2444f, 9.9763f, 15.2504f, 9.9452f, 15.25f)
            close()
            // The inner circle has radius 8.75 about (12, 12). It starts at the right point and
            // runs through the top first, which is opposite to the outer circle below.
            moveTo(20.75f, 12.0f)
            verticalLineTo(11.9994f)
            curveTo(20.7472f, 9.6798f, 19.8245f, 7.456f, 18.1843f, 5.8157f)
            curveTo(16.544f, 4.1755f, 14.3202f, 3.2528f, 12.0006f, 3.25f)
            horizontalLineTo(12.0f)
            curveTo(10.2694f, 3.25f, 8.5777f, 3.7632f, 7.1388f, 4.7246f)
            curveTo(5.6998f, 5.6861f, 4.5783f, 7.0527f, 3.9161f, 8.6515f)
            curveTo(3.2538f, 10.2504f, 3.0805f, 12.0097f, 3.4181f, 13.707f)
            curveTo(3.7557f, 15.4044f, 4.5891f, 16.9635f, 5.8128f, 18.1872f)
            curveTo(7.0365f, 19.4109f, 8.5956f, 20.2443f, 10.293f, 20.5819f)
            curveTo(11.9903f, 20.9195f, 13.7496f, 20.7462f, 15.3485f, 20.084f)
            curveTo(16.9473f, 19.4217f, 18.3139f, 18.3002f, 19.2754f, 16.8612f)
            curveTo(20.2368f, 15.4223f, 20.75f, 13.7306f, 20.75f, 12.0f)
            close()
            // The outer circle has radius 9.25 about (12, 12) and runs the other way, so NonZero
            // fills only the 0.5-wide band between the circles. With the 0.5 stroke overhang on
            // each edge, the drawn ring spans radius 8.25 to 9.75, which is 1.5 wide.
            moveTo(19.6911f, 6.86098f)
            curveTo(20.7074f, 8.382f, 21.2499f, 10.1702f, 21.25f, 11.9995f)
            curveTo(21.2475f, 14.4521f, 20.2721f, 16.8036f, 18.5378f, 18.5378f)
            curveTo(16.8036f, 20.2721f, 14.4521f, 21.2475f, 11.9995f, 21.25f)
            curveTo(10.1702f, 21.2499f, 8.382f, 20.7074f, 6.861f, 19.6911f)
            curveTo(5.3398f, 18.6747f, 4.1542f, 17.23f, 3.4541f, 15.5398f)
            curveTo(2.754f, 13.8496f, 2.5708f, 11.9897f, 2.9277f, 10.1954f)
            curveTo(3.2847f, 8.4011f, 4.1656f, 6.7529f, 5.4593f, 5.4593f)
            curveTo(6.7529f, 4.1656f, 8.4011f, 3.2847f, 10.1954f, 2.9277f)
            curveTo(11.9897f, 2.5708f, 13.8496f, 2.754f, 15.5398f, 3.4541f)
            curveTo(17.23f, 4.1542f, 18.6747f, 5.3398f, 19.6911f, 6.861f)
            close()
        }
    }
    .build()
}
