/*
 * Defines one vector image, built lazily into a single ImageVector the first time Rotate is read
 * and reused on every later read. The builder sets up a 64 by 80 unit viewport and appends paths
 * in source order, so each later path paints over the earlier ones. The paths are: two filled
 * ring-and-disk groups; a dark outline whose two interiors are then painted white by paths that
 * retrace them; and four open stroked paths that form two curves, each with a V of short strokes
 * at one end. Apart from the lazily held result there is no shared state, and nothing has to be
 * called in any particular order.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeCap.Companion.Round
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * The lazy initializer runs only on the first access. Kotlin's default lazy mode is synchronized,
 * so concurrent first reads still share one built instance. Every later read returns that same
 * ImageVector without rebuilding its paths.
 */
public val Rotate: ImageVector by lazy {
        // The default size of 64 by 80 dp matches the 64 by 80 viewport, so one path unit is one
        // dp at the default size. At 32 by 40 dp, each unit covers 0.5 dp. Viewport coordinates
        // start at the top left and y grows downward, so a smaller y is higher in the image.
        Builder(name = "Rotate", defaultWidth = 64.0.dp, defaultHeight =
                80.0.dp, viewportWidth = 64.0f, viewportHeight = 80.0f).apply {
            // Fills two rings of equal size, each built from four closed quarter bands. In the
            // first ring the center is (13.4933, 37.5), the outer radius is 21.9933 − 13.4933 =
            // 8.5 and the inner radius is 19.9933 − 13.4933 = 6.5, so each band is 2 units wide.
            // Each quarter is its own closed subpath, and together the four cover the full circle.
            path(fill = SolidColor(Color(0xFF9BD5EF)), stroke = null, strokeLineWidth =
                    1.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter =
                    1.0f, pathFillType = NonZero) {
                // This quarter runs from angle 0 to the bottom point: inner arc, outward step,
                // outer arc back, inward step. The cubic control offsets approximate a circle. The
                // inner offset is 3.5899 / 6.5 ≈ 0.5523 of the radius, and the outer is 4.6944 /
                // 8.5 ≈ 0.5523, the usual quarter-circle factor.
                moveTo(19.9933f, 37.5f)
                curveTo(19.9933f, 41.0899f, 17.0831f, 44.0f, 13.4933f, 44.0f)
                verticalLineTo(46.0f)
                curveTo(18.1877f, 46.0f, 21.9933f, 42.1944f, 21.9933f, 37.5f)
                horizontalLineTo(19.9933f)
                close()
                // The remaining three quarters use the same radii and control offsets. Together
                // they cover top-right, top-left and bottom-left, so the first ring closes with
                // all four subpaths meeting at its horizontal and vertical diameters.
                moveTo(13.4933f, 31.0f)
                curveTo(17.0831f, 31.0f, 19.9933f, 33.9101f, 19.9933f, 37.5f)
                horizontalLineTo(21.9933f)
                curveTo(21.9933f, 32.8056f, 18.1877f, 29.0f, 13.4933f, 29.0f)
                verticalLineTo(31.0f)
                close()
                moveTo(6.99329f, 37.5f)
                curveTo(6.9933f, 33.9101f, 9.9034f, 31.0f, 13.4933f, 31.0f)
                verticalLineTo(29.0f)
                curveTo(8.7989f, 29.0f, 4.9933f, 32.8056f, 4.9933f, 37.5f)
                horizontalLineTo(6.99329f)
                close()
                moveTo(13.4933f, 44.0f)
                curveTo(9.9034f, 44.0f, 6.9933f, 41.0899f, 6.9933f, 37.5f)
                horizontalLineTo(4.99329f)
                curveTo(4.9933f, 42.1944f, 8.7989f, 46.0f, 13.4933f, 46.0f)
                verticalLineTo(44.0f)
                close()
                // The second ring repeats the first one lower and to the right. Its center is
                // (22.4931, 60.5), with outer radius 30.9931 − 22.4931 = 8.5 and inner radius
                // 28.9931 − 22.4931 = 6.5, built from the same four quarter bands in the same
                // order.
                moveTo(28.9931f, 60.5f)
                curveTo(28.9931f, 64.0898f, 26.083f, 67.0f, 22.4931f, 67.0f)
                verticalLineTo(69.0f)
                curveTo(27.1875f, 69.0f, 30.9931f, 65.1944f, 30.9931f, 60.5f)
                horizontalLineTo(28.9931f)
                close()
                moveTo(22.4931f, 54.0f)
                curveTo(26.083f, 54.0f, 28.9931f, 56.9101f, 28.9931f, 60.5f)
                horizontalLineTo(30.9931f)
                curveTo(30.9931f, 55.8055f, 27.1875f, 52.0f, 22.4931f, 52.0f)
                verticalLineTo(54.0f)
                close()
                moveTo(15.9931f, 60.5f)
                curveTo(15.9931f, 56.9101f, 18.9033f, 54.0f, 22.4931f, 54.0f)
                verticalLineTo(52.0f)
                curveTo(17.7987f, 52.0f, 13.9931f, 55.8055f, 13.9931f, 60.5f)
                horizontalLineTo(15.9931f)
                close()
                moveTo(22.4931f, 67.0f)
                curveTo(18.9033f, 67.0f, 15.9931f, 64.0898f, 15.9931f, 60.5f)
                horizontalLineTo(13.9931f)
                curveTo(13.9931f, 65.1944f, 17.7987f, 69.0f, 22.4931f, 69.0f)
                verticalLineTo(67.0f)
                close()
            }
            // Fills and strokes a circle of radius 5.5 centered at (13.4933, 37.5) in the ring's
            // color. The 2-unit stroke adds 1 unit on each side of the edge, so paint reaches
            // radius 6.5, exactly the ring's inner radius. Ring and disk together therefore read
            // as one solid disk of radius 8.5.
            path(fill = SolidColor(Color(0xFF9BD5EF)), stroke = SolidColor(Color
                    (0xFF9BD5EF)), strokeLineWidth = 2.0f, strokeLineCap = Butt, strokeLineJoin =
                    Miter, strokeLineMiter = 1.0f, pathFillType = NonZero) {
                moveTo(18.9933f, 37.5f)
                // arcTo takes the x and y radii, the rotation, then the flags and the end point.
                // The first two arcs each turn a quarter, through the bottom point to the left
                // point. The third goes from the left point back to the start, a half turn. For an
                // exact half turn both candidate arcs are equally long, so only isPositiveArc
                // decides which side it takes.
                arcTo(5.5f, 5.5f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 13.4933f,
                        43.0f)
                arcTo(5.5f, 5.5f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 7.9933f,
                        37.5f)
                arcTo(5.5f, 5.5f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 18.9933f,
                        37.5f)
                close()
            }
            // The same filled and stroked radius-5.5 disk for the second ring. Its center x of
            // 22.4933 sits 0.0002 units to the right of the ring center 22.4931. That offset is
            // far below one dp at the default size, so the stroke still meets the ring's inner
            // edge.
            path(fill = SolidColor(Color(0xFF9BD5EF)), stroke = SolidColor(Color
                    (0xFF9BD5EF)), strokeLineWidth = 2.0f, strokeLineCap = Butt, strokeLineJoin =
                    Miter, strokeLineMiter = 1.0f, pathFillType = NonZero) {
                moveTo(27.9933f, 60.5f)
                arcTo(5.5f, 5.5f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 22.4933f,
                        66.0f)
                arcTo(5.5f, 5.5f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 16.9933f,
                        60.5f)
                arcTo(5.5f, 5.5f, 0.0f, isMoreThanHalf = false, isPositiveArc = true, 27.9933f,
                        60.5f)
                close()
            }
            // Fills three subpaths in the darker color with the nonzero rule: a large outer
            // contour, an inner contour inside it, and a small separate shape. Two white paths
            // drawn after this one cover the inner contour and the small shape. Whatever their
            // winding here, those regions end up white, and only the band between the outer and
            // inner contours stays dark.
            path(fill = SolidColor(Color(0xFF006EAF)), stroke = null, strokeLineWidth =
                    1.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 1.0f,
                    pathFillType = NonZero) {
                // The outer contour starts and ends at (55.2102, 56.5418). The last curve stops at
                // (55.2127, 56.5401), so the explicit lineTo bridges that 0.003-unit gap before
                // close().
                moveTo(55.2102f, 56.5418f)
                curveTo(56.5163f, 55.6533f, 57.2193f, 55.6699f, 58.3831f, 56.5534f)
                curveTo(58.9563f, 56.9893f, 59.532f, 57.4236f, 60.1018f, 57.8628f)
                curveTo(61.3822f, 58.8495f, 61.4836f, 60.1023f, 60.3622f, 61.2628f)
                curveTo(57.0121f, 64.7302f, 53.6562f, 68.191f, 50.3028f, 71.6542f)
                curveTo(49.4934f, 72.4903f, 48.6531f, 73.2997f, 47.8853f, 74.1724f)
                curveTo(46.8654f, 75.3312f, 45.2789f, 75.2572f, 44.4012f, 74.0168f)
                curveTo(43.9861f, 73.4303f, 43.5294f, 72.8654f, 43.0369f, 72.343f)
                curveTo(42.2541f, 71.5128f, 42.1043f, 70.3897f, 42.8622f, 69.319f)
                curveTo(41.8406f, 68.3948f, 41.0561f, 67.1486f, 39.5354f, 66.8832f)
                curveTo(39.1577f, 66.8175f, 38.7451f, 66.7409f, 38.3849f, 66.825f)
                curveTo(35.7145f, 67.4439f, 33.1547f, 66.9248f, 30.6215f, 66.1237f)
                curveTo(28.8754f, 65.5713f, 27.1974f, 64.865f, 25.5993f, 63.9574f)
                curveTo(24.1443f, 63.1313f, 22.547f, 62.6604f, 20.9231f, 62.2878f)
                curveTo(19.9739f, 62.0698f, 19.3226f, 61.5449f, 19.1038f, 60.5748f)
                curveTo(18.8758f, 59.5657f, 19.2427f, 58.7039f, 20.1503f, 58.1656f)
                curveTo(21.5695f, 57.3246f, 23.1111f, 57.085f, 24.7166f, 57.4136f)
                curveTo(26.0477f, 57.6865f, 27.3679f, 58.0001f, 28.7364f, 57.9868f)
                curveTo(28.9993f, 57.9843f, 29.2622f, 57.9651f, 29.694f, 57.946f)
                curveTo(29.3063f, 57.5633f, 29.0409f, 57.2971f, 28.7697f, 57.0359f)
                curveTo(22.8956f, 51.3515f, 17.024f, 45.6654f, 11.1449f, 39.9876f)
                curveTo(10.2905f, 39.1624f, 9.8321f, 38.1999f, 10.0451f, 37.0077f)
                curveTo(10.2631f, 35.7915f, 10.976f, 34.9438f, 12.1523f, 34.5494f)
                curveTo(13.3312f, 34.1543f, 14.4126f, 34.4113f, 15.3111f, 35.2549f)
                curveTo(16.7045f, 36.5635f, 18.063f, 37.9087f, 19.4374f, 39.2381f)
                curveTo(20.1869f, 39.9635f, 20.9381f, 40.6873f, 21.7026f, 41.4252f)
                // Successive segments meet here without a shared tangent. For example, at
                // (21.7026, 41.4252) the incoming control direction is about (+0.76, +0.74) and
                // the outgoing one about (+1.30, −2.40). The outline therefore forms sharp notches
                // at this point and the next two segment ends.
                curveTo(22.9996f, 39.0284f, 24.0819f, 38.5143f, 26.3805f, 39.2048f)
                curveTo(27.1017f, 37.0402f, 28.5634f, 36.1259f, 30.8744f, 36.7515f)
                curveTo(30.9443f, 36.546f, 31.0034f, 36.3663f, 31.0666f, 36.1875f)
                curveTo(31.8619f, 33.9347f, 34.4965f, 33.2733f, 36.2552f, 34.9063f)
                curveTo(37.3916f, 35.962f, 38.4905f, 37.0585f, 39.6061f, 38.1366f)
                curveTo(42.5735f, 41.0067f, 45.5268f, 43.8918f, 48.515f, 46.741f)
                curveTo(49.876f, 48.0388f, 50.8502f, 49.5263f, 51.2736f, 51.3773f)
                curveTo(51.5116f, 52.4172f, 52.0199f, 53.3514f, 52.7611f, 54.1251f)
                curveTo(53.5439f, 54.942f, 54.3725f, 55.7165f, 55.2127f, 56.5401f)
                lineTo(55.2102f, 56.5418f)
                close()
                // The inner contour lies about 1 to 1.5 units inside the outer one. For example,
                // it starts at (54.1978, 57.6773) next to the outer start (55.2102, 56.5418), and
                // that gap is the dark border that stays visible. Its last curve ends at (54.1986,
                // 57.6781), and lineTo steps back to the start.
                moveTo(54.1978f, 57.6773f)
                curveTo(53.509f, 56.9327f, 52.9141f, 56.2364f, 52.2628f, 55.5975f)
                curveTo(51.1056f, 54.462f, 50.2903f, 53.1368f, 49.9101f, 51.5611f)
                curveTo(49.5749f, 50.1727f, 48.8836f, 49.0122f, 47.857f, 48.0222f)
                curveTo(43.8089f, 44.1164f, 39.7733f, 40.1964f, 35.7319f, 36.2848f)
                curveTo(35.5131f, 36.0735f, 35.2943f, 35.8555f, 35.0448f, 35.6842f)
                curveTo(34.3027f, 35.1734f, 33.3935f, 35.2774f, 32.7745f, 35.9188f)
                curveTo(32.1597f, 36.5568f, 32.0865f, 37.4819f, 32.6148f, 38.1999f)
                curveTo(32.7778f, 38.4211f, 32.9866f, 38.61f, 33.1846f, 38.803f)
                curveTo(34.4375f, 40.0192f, 35.6928f, 41.2313f, 36.9482f, 42.4451f)
                curveTo(37.068f, 42.5607f, 37.1978f, 42.6672f, 37.3051f, 42.7937f)
                curveTo(37.6079f, 43.1514f, 37.6237f, 43.4758f, 37.365f, 43.7603f)
                curveTo(37.1087f, 44.0415f, 36.7535f, 44.0606f, 36.3991f, 43.7903f)
                curveTo(36.2236f, 43.6563f, 36.0705f, 43.4933f, 35.9116f, 43.3385f)
                curveTo(34.7569f, 42.2205f, 33.6047f, 41.0999f, 32.4492f, 39.9826f)
                curveTo(31.871f, 39.4244f, 31.3195f, 38.8338f, 30.6989f, 38.3271f)
                curveTo(29.6457f, 37.4678f, 28.1175f, 38.0135f, 27.8288f, 39.3288f)
                curveTo(27.6716f, 40.0475f, 27.9586f, 40.6182f, 28.4735f, 41.1132f)
                curveTo(30.1906f, 42.7654f, 31.9002f, 44.4267f, 33.6097f, 46.0863f)
                curveTo(34.1513f, 46.6121f, 34.2378f, 47.0272f, 33.8884f, 47.3475f)
                curveTo(33.5673f, 47.642f, 33.1913f, 47.5646f, 32.6722f, 47.0647f)
                curveTo(31.1947f, 45.6429f, 29.7239f, 44.2137f, 28.2489f, 42.7887f)
                curveTo(27.5318f, 42.0957f, 26.8338f, 41.3802f, 26.0876f, 40.7189f)
                curveTo(25.3447f, 40.0608f, 24.2741f, 40.1374f, 23.616f, 40.8362f)
                curveTo(22.9655f, 41.5267f, 22.9547f, 42.5033f, 23.6002f, 43.2437f)
                curveTo(23.7816f, 43.4525f, 23.9854f, 43.6422f, 24.1851f, 43.8344f)
                curveTo(26.1559f, 45.7428f, 28.1283f, 47.6495f, 30.0991f, 49.5587f)
                curveTo(30.258f, 49.7126f, 30.4377f, 49.8574f, 30.5525f, 50.0412f)
                curveTo(30.7297f, 50.3249f, 30.7147f, 50.631f, 30.466f, 50.8781f)
                curveTo(30.2189f, 51.1227f, 29.9202f, 51.1568f, 29.6349f, 50.9572f)
                curveTo(29.4327f, 50.8157f, 29.2564f, 50.6344f, 29.0775f, 50.4613f)
                curveTo(24.3772f, 45.9141f, 19.6786f, 41.3653f, 14.9783f, 36.8189f)
                curveTo(14.7196f, 36.5685f, 14.47f, 36.3014f, 14.1797f, 36.0926f)
                curveTo(13.1689f, 35.3639f, 11.8004f, 35.8447f, 11.4369f, 37.036f)
                curveTo(11.1715f, 37.907f, 11.5817f, 38.5201f, 12.174f, 39.0917f)
                curveTo(16.7794f, 43.5374f, 21.379f, 47.9889f, 25.9803f, 52.4396f)
                curveTo(27.6732f, 54.0776f, 29.3612f, 55.7198f, 31.0583f, 57.3529f)
                curveTo(31.436f, 57.7164f, 31.5949f, 58.1365f, 31.4185f, 58.6282f)
                curveTo(31.238f, 59.1315f, 30.8278f, 59.3295f, 30.3054f, 59.3287f)
                curveTo(29.7239f, 59.327f, 29.1416f, 59.3395f, 28.5601f, 59.3378f)
                curveTo(27.1649f, 59.3328f, 25.8114f, 59.0508f, 24.4571f, 58.748f)
                curveTo(23.2175f, 58.4701f, 22.0279f, 58.6773f, 20.9248f, 59.2962f)
                curveTo(20.3483f, 59.6198f, 20.2202f, 60.2928f, 20.6594f, 60.6747f)
                curveTo(20.8541f, 60.8436f, 21.1444f, 60.9234f, 21.4048f, 60.9908f)
                curveTo(23.0969f, 61.43f, 24.7749f, 61.9159f, 26.3014f, 62.7894f)
                curveTo(28.2157f, 63.8842f, 30.2522f, 64.6653f, 32.3752f, 65.2169f)
                curveTo(34.1264f, 65.6711f, 35.9025f, 65.9573f, 37.7177f, 65.5705f)
                curveTo(39.5113f, 65.1878f, 41.057f, 65.6728f, 42.3747f, 66.9298f)
                curveTo(42.8531f, 67.3857f, 43.3306f, 67.8424f, 43.8622f, 68.3499f)
                curveTo(47.3445f, 64.7552f, 50.7895f, 61.1988f, 54.1986f, 57.6781f)
                lineTo(54.1978f, 57.6773f)
                close()
                // The third subpath is an elongated shape from about (59.84, 59.65) down to about
                // (43.55, 70.8). It shares no points with the inner contour, so it becomes a
                // second, separate interior inside the outer contour.
                moveTo(59.8398f, 59.6539f)
                curveTo(59.6817f, 59.4268f, 59.5927f, 59.2138f, 59.4347f, 59.0874f)
                curveTo(58.7209f, 58.5184f, 57.9913f, 57.9701f, 57.26f, 57.4236f)
                curveTo(56.9264f, 57.174f, 56.592f, 57.1948f, 56.2875f, 57.4876f)
                curveTo(56.1278f, 57.6407f, 55.9731f, 57.7988f, 55.8192f, 57.9577f)
                curveTo(53.3559f, 60.5016f, 50.8935f, 63.0456f, 48.4302f, 65.5904f)
                curveTo(47.0068f, 67.0612f, 45.5809f, 68.5304f, 44.16f, 70.0045f)
                curveTo(43.5569f, 70.6301f, 43.5527f, 70.7932f, 44.1018f, 71.4795f)
                curveTo(44.5859f, 72.0843f, 45.0684f, 72.6907f, 45.5734f, 73.2781f)
                curveTo(45.981f, 73.7514f, 46.2988f, 73.7548f, 46.7647f, 73.3355f)
                curveTo(46.9086f, 73.2065f, 47.0401f, 73.0634f, 47.1748f, 72.9245f)
                curveTo(49.6389f, 70.3814f, 52.1039f, 67.8391f, 54.5672f, 65.2951f)
                curveTo(56.1453f, 63.6654f, 57.7251f, 62.0373f, 59.2949f, 60.4001f)
                curveTo(59.4945f, 60.1913f, 59.641f, 59.9301f, 59.8398f, 59.6539f)
                close()
            }
            // Paints white over the inner contour. Its points stay within about 0.001 units of
            // those in the dark path, but it traces them in the opposite order, starting at
            // (54.1977, 57.6777) and heading toward (43.8613, 68.3494). Changing either copy of
            // this outline without the other leaves their edges mismatched, so dark shows through
            // or white spills onto the border.
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth =
                    1.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 1.0f,
                    pathFillType = NonZero) {
                moveTo(54.1977f, 57.6777f)
                curveTo(50.7878f, 61.1975f, 47.3428f, 64.7539f, 43.8613f, 68.3494f)
                curveTo(43.3297f, 67.8419f, 42.8522f, 67.3852f, 42.3739f, 66.9293f)
                curveTo(41.0561f, 65.6723f, 39.5113f, 65.1873f, 37.7168f, 65.57f)
                curveTo(35.9016f, 65.9568f, 34.1255f, 65.6715f, 32.3743f, 65.2164f)
                curveTo(30.2513f, 64.6657f, 28.2148f, 63.8837f, 26.3006f, 62.7889f)
                curveTo(24.774f, 61.9154f, 23.096f, 61.4296f, 21.4039f, 60.9903f)
                curveTo(21.1436f, 60.923f, 20.8524f, 60.8431f, 20.6586f, 60.6742f)
                curveTo(20.2193f, 60.2932f, 20.3474f, 59.6202f, 20.9239f, 59.2957f)
                curveTo(22.027f, 58.676f, 23.2167f, 58.4697f, 24.4562f, 58.7475f)
                curveTo(25.8106f, 59.0503f, 27.1641f, 59.3323f, 28.5592f, 59.3373f)
                curveTo(29.1407f, 59.3398f, 29.723f, 59.3274f, 30.3045f, 59.3282f)
                curveTo(30.8261f, 59.329f, 31.2371f, 59.131f, 31.4176f, 58.6277f)
                curveTo(31.594f, 58.1361f, 31.4359f, 57.716f, 31.0574f, 57.3524f)
                curveTo(29.3595f, 55.7194f, 27.6715f, 54.0772f, 25.9794f, 52.4392f)
                curveTo(21.379f, 47.9884f, 16.7794f, 43.5369f, 12.1731f, 39.0912f)
                curveTo(11.5808f, 38.5197f, 11.1707f, 37.9057f, 11.436f, 37.0356f)
                curveTo(11.7988f, 35.8443f, 13.1681f, 35.3634f, 14.1788f, 36.0922f)
                curveTo(14.4692f, 36.301f, 14.7187f, 36.568f, 14.9775f, 36.8184f)
                curveTo(19.6777f, 41.3656f, 24.3764f, 45.9137f, 29.0766f, 50.4609f)
                curveTo(29.2555f, 50.6339f, 29.431f, 50.8153f, 29.634f, 50.9567f)
                curveTo(29.9194f, 51.1563f, 30.218f, 51.1231f, 30.4651f, 50.8777f)
                curveTo(30.7138f, 50.6306f, 30.7288f, 50.3244f, 30.5516f, 50.0408f)
                curveTo(30.4368f, 49.8569f, 30.2571f, 49.7122f, 30.0982f, 49.5583f)
                curveTo(28.1274f, 47.6499f, 26.155f, 45.7423f, 24.1842f, 43.8339f)
                curveTo(23.9854f, 43.6409f, 23.7815f, 43.4512f, 23.5994f, 43.2433f)
                curveTo(22.9546f, 42.5029f, 22.9654f, 41.5262f, 23.6152f, 40.8357f)
                curveTo(24.2732f, 40.1369f, 25.3447f, 40.0604f, 26.0868f, 40.7184f)
                curveTo(26.833f, 41.3798f, 27.5309f, 42.0944f, 28.2481f, 42.7882f)
                curveTo(29.7222f, 44.2133f, 31.193f, 45.6425f, 32.6713f, 47.0642f)
                curveTo(33.1904f, 47.5642f, 33.5664f, 47.6415f, 33.8876f, 47.3471f)
                curveTo(34.237f, 47.0268f, 34.1496f, 46.6116f, 33.6089f, 46.0859f)
                curveTo(31.8993f, 44.4254f, 30.1897f, 42.7649f, 28.4727f, 41.1127f)
                curveTo(27.9577f, 40.6178f, 27.6707f, 40.0462f, 27.8279f, 39.3283f)
                curveTo(28.1158f, 38.0139f, 29.644f, 37.4673f, 30.698f, 38.3267f)
                curveTo(31.3186f, 38.8333f, 31.871f, 39.424f, 32.4484f, 39.9822f)
                curveTo(33.6039f, 41.0986f, 34.7561f, 42.22f, 35.9108f, 43.3381f)
                curveTo(36.0697f, 43.492f, 36.2235f, 43.6559f, 36.3983f, 43.7898f)
                curveTo(36.7526f, 44.0602f, 37.1079f, 44.0419f, 37.3641f, 43.7599f)
                curveTo(37.6228f, 43.4754f, 37.607f, 43.1509f, 37.3042f, 42.7932f)
                curveTo(37.1969f, 42.6667f, 37.0671f, 42.5602f, 36.9473f, 42.4446f)
                curveTo(35.6928f, 41.2309f, 34.4366f, 40.0179f, 33.1838f, 38.8025f)
                curveTo(32.9849f, 38.6095f, 32.7761f, 38.4207f, 32.6139f, 38.1994f)
                curveTo(32.0856f, 37.4815f, 32.1589f, 36.5564f, 32.7736f, 35.9183f)
                curveTo(33.3926f, 35.2761f, 34.3018f, 35.1729f, 35.0439f, 35.6837f)
                curveTo(35.2926f, 35.8551f, 35.5123f, 36.073f, 35.7311f, 36.2843f)
                curveTo(39.7733f, 40.1968f, 43.8081f, 44.1159f, 47.8561f, 48.0217f)
                curveTo(48.8827f, 49.0117f, 49.574f, 50.173f, 49.9093f, 51.5607f)
                curveTo(50.2895f, 53.1363f, 51.1047f, 54.4615f, 52.2619f, 55.5971f)
                curveTo(52.9133f, 56.236f, 53.5081f, 56.9323f, 54.1969f, 57.6768f)
                lineTo(54.1977f, 57.6777f)
                close()
            }
            // Paints white over the small shape. Its start y of 59.6549 is 0.001 below the dark
            // copy's 59.6539. The last curve ends at x 59.8406, and horizontalLineTo steps 0.0008
            // back to the start x before close().
            path(fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth =
                    1.0f, strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 1.0f,
                    pathFillType = NonZero) {
                moveTo(59.8398f, 59.6549f)
                curveTo(59.641f, 59.9311f, 59.4954f, 60.1923f, 59.2957f, 60.4011f)
                curveTo(57.7259f, 62.0383f, 56.1461f, 63.6664f, 54.568f, 65.2961f)
                curveTo(52.1047f, 67.8401f, 49.6398f, 70.3824f, 47.1757f, 72.9255f)
                curveTo(47.0409f, 73.0644f, 46.9086f, 73.2067f, 46.7656f, 73.3365f)
                curveTo(46.2989f, 73.7566f, 45.9811f, 73.7524f, 45.5743f, 73.2791f)
                curveTo(45.0693f, 72.6917f, 44.5868f, 72.0853f, 44.1026f, 71.4805f)
                curveTo(43.5536f, 70.7942f, 43.5577f, 70.6311f, 44.1608f, 70.0055f)
                curveTo(45.5809f, 68.5314f, 47.0068f, 67.0622f, 48.431f, 65.5914f)
                curveTo(50.8935f, 63.0474f, 53.3567f, 60.5026f, 55.82f, 57.9587f)
                curveTo(55.9739f, 57.7998f, 56.1295f, 57.6417f, 56.2884f, 57.4886f)
                curveTo(56.5929f, 57.1958f, 56.9273f, 57.175f, 57.2609f, 57.4246f)
                curveTo(57.9921f, 57.9711f, 58.7217f, 58.5194f, 59.4355f, 59.0884f)
                curveTo(59.5936f, 59.214f, 59.6817f, 59.4278f, 59.8406f, 59.6549f)
                horizontalLineTo(59.8398f)
                close()
            }
            // The stroke-only paths use fill = null, so their open ends are never joined and
            // filled. A width of 1.83333 puts 0.9167 units on each side of the center line. Round
            // caps extend each open end by that same half width.
            path(fill = null, stroke = SolidColor(Color(0xFF0696D7)),
                    strokeLineWidth = 1.83333f, strokeLineCap = Round, strokeLineJoin = Miter,
                    strokeLineMiter = 1.0f, pathFillType = NonZero) {
                moveTo(21.4932f, 21.1666f)
                // The first cubic's first control equals its start, and its second control
                // (18.8057, 17.5) lies level with the top point. The second cubic's control
                // (9.1807, 17.5) mirrors it, so the tangents line up at (13.9932, 17.5) and that
                // joint has no corner for the miter join to shape.
                curveTo(21.4932f, 21.1666f, 18.8057f, 17.5f, 13.9932f, 17.5f)
                curveTo(9.1807f, 17.5f, 6.9932f, 21.1666f, 6.9932f, 21.1666f)
            }
            path(fill = null, stroke = SolidColor(Color(0xFF0696D7)), strokeLineWidth =
                    1.83333f, strokeLineCap = Round, strokeLineJoin = Miter, strokeLineMiter =
                    1.0f, pathFillType = NonZero) {
                // A 5-unit vertical stroke rises from y 21 to y 16 at the bow's right end, x
                // 21.4934.
                moveTo(21.4934f, 21.0f)
                verticalLineTo(16.0f)
            }
            path(fill = null, stroke = SolidColor(Color(0xFF0696D7)), strokeLineWidth =
                    1.83333f, strokeLineCap = Round, strokeLineJoin = Miter, strokeLineMiter =
                    1.0f, pathFillType = NonZero) {
                // Runs 6 units right and 0.8333 units up to (21.4934, 21.1667), the bow's right
                // end, forming a V with the vertical stroke. The two strokes are separate paths,
                // so no join is drawn between them. Their overlapping round caps fill the vertex
                // instead.
                moveTo(15.4934f, 22.0f)
                lineTo(21.4934f, 21.1667f)
            }
            path(fill = null, stroke = SolidColor(Color(0xFF0696D7)), strokeLineWidth =
                    1.83333f, strokeLineCap = Round, strokeLineJoin = Miter, strokeLineMiter =
                    1.0f, pathFillType = NonZero) {
                // The lower curve runs from (5.85169, 63.5485) through (8.1174, 71.5835) to
                // (15.5166, 74.3578). As in the upper bow, the first control equals the start and
                // the last control equals the end, so the tangents at the ends come only from the
                // inner controls.
                moveTo(5.85169f, 63.5485f)
                curveTo(5.8517f, 63.5485f, 4.9097f, 67.9959f, 8.1174f, 71.5835f)
                curveTo(11.3251f, 75.171f, 15.5166f, 74.3578f, 15.5166f, 74.3578f)
            }
            path(fill = null, stroke = SolidColor(Color(0xFF0696D7)), strokeLineWidth =
                    1.83333f, strokeLineCap = Round, strokeLineJoin = Miter, strokeLineMiter =
                    1.0f, pathFillType = NonZero) {
                // Starts at (5.72754, 63.6597), about 0.17 units from the curve's start (dx 0.124,
                // dy 0.111). That gap is smaller than the 0.9167 cap radius, so the round caps
                // overlap and the strokes read as connected.
                moveTo(5.72754f, 63.6597f)
                lineTo(2.0002f, 66.9924f)
            }
            path(fill = null, stroke = SolidColor(Color(0xFF0696D7)), strokeLineWidth =
                    1.83333f, strokeLineCap = Round, strokeLineJoin = Miter, strokeLineMiter =
                    1.0f, pathFillType = NonZero) {
                // Ends at (5.8512, 63.549), within 0.001 of the curve's start, and together with
                // the previous stroke forms a V whose vertex is the start of the lower curve.
                moveTo(10.4717f, 67.4663f)
                lineTo(5.8512f, 63.549f)
            }
        }
        .build()
    }
