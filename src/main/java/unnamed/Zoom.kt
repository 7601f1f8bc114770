/*
 * Builds a vector icon on a 64 by 80 viewport from stacked paths, drawn in the order they are
 * added so that later paths paint over earlier ones. The first path draws two light rings and the
 * next two fill a disc inside each ring. A dark outline made of upright rounded columns over a
 * bottom band follows, and two white paths then fill that outline's inner areas. Five stroke-only
 * segments finish the icon by drawing a diagonal line with a two-legged head at each end, to the
 * left of the rings. The whole icon is built once, on first read, and shared after that.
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
import androidx.compose.ui.graphics.vector.group
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * The lazy delegate runs the builder once on the first read, with Kotlin's default synchronized
 * mode, so every caller gets the same ImageVector instance and no path data is rebuilt on
 * recomposition.
 */
val Zoom: ImageVector by lazy {
    // The default size matches the viewport exactly, so at default size one viewport unit is one
    // dp. Scaling to another size keeps the 4:5 aspect only if the caller keeps it.
    Builder(
        name = "Zoom", defaultWidth = 64.dp, defaultHeight = 80.dp,
        viewportWidth = 64f, viewportHeight = 80f
    ).apply {
        // The group has no rotation, scale, pivot or translation arguments, so it applies no
        // transform and every coordinate below is read directly in viewport units.
        group {
            // This fill has no stroke, so only the areas enclosed by its closed subpaths are
            // painted. Each ring below is assembled from four closed quarter pieces, each bounded
            // by an inner arc, a short radial line, an outer arc and a second radial line.
            // Adjacent pieces share their radial edges.
            path(
                fill = SolidColor(Color(0xFF9BD5EF)),
                fillAlpha = 1f,
                strokeAlpha = 1f,
                strokeLineWidth = 1f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 1f,
                pathFillType = NonZero
            ) {
                moveTo(35.0572f, 29.8793f)
                lineTo(35.754f, 30.5966f)
                lineTo(35.754f, 30.5966f)
                lineTo(35.0572f, 29.8793f)
                close()
                moveTo(24.4517f, 29.7262f)
                lineTo(23.7345f, 30.423f)
                lineTo(24.4517f, 29.7262f)
                close()
                moveTo(35.2104f, 19.2738f)
                lineTo(35.9276f, 18.577f)
                lineTo(35.9276f, 18.577f)
                lineTo(35.2104f, 19.2738f)
                close()
                moveTo(24.6049f, 19.1207f)
                lineTo(23.9081f, 18.4034f)
                lineTo(23.9081f, 18.4034f)
                lineTo(24.6049f, 19.1207f)
                close()
                moveTo(24.8316f, 52.3615f)
                lineTo(24.1348f, 51.6443f)
                lineTo(24.1348f, 51.6443f)
                lineTo(24.8316f, 52.3615f)
                close()
                moveTo(14.2261f, 52.2083f)
                lineTo(14.9434f, 51.5115f)
                lineTo(14.9434f, 51.5115f)
                lineTo(14.2261f, 52.2083f)
                close()
                moveTo(24.9848f, 41.756f)
                lineTo(24.2676f, 42.4528f)
                lineTo(24.2676f, 42.4528f)
                lineTo(24.9848f, 41.756f)
                close()
                moveTo(14.3793f, 41.6028f)
                lineTo(15.0761f, 42.3201f)
                lineTo(15.0761f, 42.3201f)
                lineTo(14.3793f, 41.6028f)
                close()
                // Upper ring, centred near (29.83, 24.5). The inner corner (34.3604, 29.1621) lies
                // about sqrt(4.53² + 4.66²) ≈ 6.5 from the centre, and the outer corner (35.754,
                // 30.5966) lies about sqrt(5.92² + 6.10²) ≈ 8.5 from it. That gives a band about 2
                // units wide, which matches the length of each radial line, about sqrt(1.39² +
                // 1.43²) ≈ 2.0.
                moveTo(34.3604f, 29.1621f)
                curveTo(31.7856f, 31.6636f, 27.6705f, 31.6041f, 25.169f, 29.0293f)
                lineTo(23.7345f, 30.423f)
                curveTo(27.0056f, 33.79f, 32.387f, 33.8678f, 35.754f, 30.5966f)
                lineTo(34.3604f, 29.1621f)
                close()
                moveTo(34.4932f, 19.9707f)
                curveTo(36.9946f, 22.5455f, 36.9352f, 26.6606f, 34.3604f, 29.1621f)
                lineTo(35.754f, 30.5966f)
                curveTo(39.1211f, 27.3254f, 39.1988f, 21.9441f, 35.9276f, 18.577f)
                lineTo(34.4932f, 19.9707f)
                close()
                moveTo(25.3017f, 19.8379f)
                curveTo(27.8765f, 17.3364f, 31.9917f, 17.3959f, 34.4932f, 19.9707f)
                lineTo(35.9276f, 18.577f)
                curveTo(32.6565f, 15.21f, 27.2751f, 15.1323f, 23.9081f, 18.4034f)
                lineTo(25.3017f, 19.8379f)
                close()
                moveTo(25.169f, 29.0293f)
                curveTo(22.6675f, 26.4545f, 22.7269f, 22.3394f, 25.3017f, 19.8379f)
                lineTo(23.9081f, 18.4034f)
                curveTo(20.541f, 21.6746f, 20.4633f, 27.0559f, 23.7345f, 30.423f)
                lineTo(25.169f, 29.0293f)
                close()
                // Lower ring, with the same radii as the upper one and every point shifted by
                // about (-10.23, +22.48). For example, 35.0572 - 24.8316 ≈ 10.23 and 52.3615 -
                // 29.8793 ≈ 22.48. Its centre therefore sits near (19.6, 46.98), the same centre
                // as the second disc further down.
                moveTo(24.1348f, 51.6443f)
                curveTo(21.56f, 54.1458f, 17.4449f, 54.0863f, 14.9434f, 51.5115f)
                lineTo(13.5089f, 52.9052f)
                curveTo(16.7801f, 56.2722f, 22.1614f, 56.3499f, 25.5285f, 53.0788f)
                lineTo(24.1348f, 51.6443f)
                close()
                moveTo(24.2676f, 42.4528f)
                curveTo(26.769f, 45.0276f, 26.7096f, 49.1428f, 24.1348f, 51.6443f)
                lineTo(25.5285f, 53.0788f)
                curveTo(28.8955f, 49.8076f, 28.9732f, 44.4263f, 25.7021f, 41.0592f)
                lineTo(24.2676f, 42.4528f)
                close()
                moveTo(15.0761f, 42.3201f)
                curveTo(17.6509f, 39.8186f, 21.7661f, 39.878f, 24.2676f, 42.4528f)
                lineTo(25.7021f, 41.0592f)
                curveTo(22.4309f, 37.6922f, 17.0495f, 37.6144f, 13.6825f, 40.8856f)
                lineTo(15.0761f, 42.3201f)
                close()
                moveTo(14.9434f, 51.5115f)
                curveTo(12.4419f, 48.9367f, 12.5013f, 44.8216f, 15.0761f, 42.3201f)
                lineTo(13.6825f, 40.8856f)
                curveTo(10.3154f, 44.1568f, 10.2377f, 49.5381f, 13.5089f, 52.9052f)
                lineTo(14.9434f, 51.5115f)
                close()
            }
            // This path is both filled and stroked in one colour, so the stroke widens the disc.
            // The 2-unit stroke adds 1 unit outside the 5.5 radius, so the painted disc is about
            // 13 units across while the ring's inner edge is at radius 6.5. That leaves almost no
            // gap between disc and ring.
            path(
                fill = SolidColor(Color(0xFF9BD5EF)),
                stroke = SolidColor(Color(0xFF9BD5EF)),
                fillAlpha = 1f,
                strokeAlpha = 1f,
                strokeLineWidth = 2f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 1f,
                pathFillType = NonZero
            ) {
                moveTo(35.3309f, 24.5f)
                // Three arcs of radius 5.5 trace the circle centred at (29.8309, 24.5). They run
                // from the right point (35.33, 24.5) down to the bottom (29.83, 30.0), then to the
                // left point (24.33, 24.5), then across the half-circle back to the start. Sweep
                // flag true picks the clockwise direction on screen each time.
                arcTo(5.5f, 5.5f, 0f, false, true, 29.8309f, 30.0f)
                arcTo(5.5f, 5.5f, 0f, false, true, 24.3309f, 24.5f)
                arcTo(5.5f, 5.5f, 0f, false, true, 35.3309f, 24.5f)
                close()
            }
            // Same disc construction as the one above, centred at (19.6054, 46.9824). That places
            // it inside the lower ring, just as the first disc sits inside the upper ring.
            path(
                fill = SolidColor(Color(0xFF9BD5EF)),
                stroke = SolidColor(Color(0xFF9BD5EF)),
                fillAlpha = 1f,
                strokeAlpha = 1f,
                strokeLineWidth = 2f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 1f,
                pathFillType = NonZero
            ) {
                moveTo(25.1054f, 46.9824f)
                arcTo(5.5f, 5.5f, 0f, false, true, 19.6054f, 52.4824f)
                arcTo(5.5f, 5.5f, 0f, false, true, 14.1054f, 46.9824f)
                arcTo(5.5f, 5.5f, 0f, false, true, 25.1054f, 46.9824f)
                close()
            }
            // The dark outline has three closed subpaths: the outer contour, an inner contour
            // above the band, and the band's inner area. The two inner contours run the opposite
            // way from the outer one. Under NonZero their winding cancels, so only the border
            // between them is painted dark.
            path(
                fill = SolidColor(Color(0xFF006EAF)),
                fillAlpha = 1f,
                strokeAlpha = 1f,
                strokeLineWidth = 1f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 1f,
                pathFillType = NonZero
            ) {
                // The outer contour starts at the right edge of the bottom band (x ≈ 45.74, y ≈
                // 69.03) and goes down to y ≈ 76 before running left along the band's bottom. On
                // screen it travels clockwise, with right side down, bottom leftward, left side up
                // and top rightward.
                moveTo(45.7444f, 69.0337f)
                curveTo(47.2918f, 69.3514f, 47.7697f, 69.8672f, 47.947f, 71.3176f)
                curveTo(48.0338f, 72.0324f, 48.1235f, 72.748f, 48.2055f, 73.4628f)
                curveTo(48.39f, 75.0686f, 47.5621f, 76.0144f, 45.9483f, 76.0187f)
                curveTo(41.1269f, 76.032f, 36.3063f, 76.0365f, 31.4855f, 76.0446f)
                curveTo(30.3218f, 76.0466f, 29.1558f, 76.008f, 27.9948f, 76.0653f)
                curveTo(26.4529f, 76.1413f, 25.4005f, 74.9518f, 25.6786f, 73.458f)
                curveTo(25.81f, 72.7516f, 25.8969f, 72.0304f, 25.9285f, 71.3131f)
                curveTo(25.9785f, 70.1731f, 26.6796f, 69.2831f, 27.9756f, 69.0806f)
                // Above the band the contour climbs, swings out to a lobe at the lower left that
                // reaches about (17.2, 47.0), and then returns to the tallest column.
                curveTo(27.9267f, 67.7039f, 28.2739f, 66.2728f, 27.4046f, 64.9972f)
                curveTo(27.1885f, 64.6805f, 26.9559f, 64.3312f, 26.6446f, 64.1314f)
                curveTo(24.3399f, 62.6473f, 22.9285f, 60.4496f, 21.7379f, 58.0745f)
                curveTo(20.9174f, 56.4371f, 20.2547f, 54.7415f, 19.7921f, 52.9628f)
                curveTo(19.3707f, 51.3436f, 18.5954f, 49.8698f, 17.7312f, 48.4454f)
                curveTo(17.2261f, 47.6127f, 17.1487f, 46.7797f, 17.692f, 45.9469f)
                curveTo(18.2569f, 45.0802f, 19.1307f, 44.7428f, 20.1492f, 45.0187f)
                curveTo(21.7414f, 45.4506f, 22.9874f, 46.3893f, 23.8706f, 47.7699f)
                curveTo(24.6024f, 48.9147f, 25.2974f, 50.0802f, 26.2605f, 51.0524f)
                curveTo(26.4455f, 51.2393f, 26.6424f, 51.4145f, 26.957f, 51.7108f)
                curveTo(26.9613f, 51.1661f, 26.9673f, 50.7903f, 26.9657f, 50.4137f)
                // This long near-vertical curve is the left side of the tallest column, x ≈ 26.9
                // to 33.2. It rises from y ≈ 50.4 to y ≈ 25.9 before the rounded top near y ≈
                // 22.3.
                curveTo(26.9496f, 42.2395f, 26.9365f, 34.066f, 26.9122f, 25.8928f)
                curveTo(26.9087f, 24.705f, 27.2797f, 23.7055f, 28.2831f, 23.0276f)
                curveTo(29.3074f, 22.3364f, 30.4122f, 22.257f, 31.5147f, 22.826f)
                curveTo(32.6195f, 23.3961f, 33.1888f, 24.3509f, 33.2098f, 25.5831f)
                curveTo(33.2422f, 27.4944f, 33.224f, 29.4062f, 33.2281f, 31.3182f)
                curveTo(33.2301f, 32.3614f, 33.2345f, 33.4045f, 33.238f, 34.467f)
                // The shorter columns are separated by dips in the contour. Their tops are at
                // about y 34.1, 35.3 and 36.9 from left to right, each about 5 units wide, ending
                // at the right side x ≈ 48.05.
                curveTo(35.8607f, 33.7272f, 36.9837f, 34.1452f, 38.0901f, 36.275f)
                curveTo(40.1453f, 35.2839f, 41.8195f, 35.6952f, 42.9812f, 37.7887f)
                curveTo(43.1773f, 37.6957f, 43.3473f, 37.6128f, 43.5197f, 37.5335f)
                curveTo(45.6897f, 36.5342f, 47.9999f, 37.963f, 48.0541f, 40.3623f)
                curveTo(48.0888f, 41.913f, 48.0681f, 43.4653f, 48.0722f, 45.0167f)
                curveTo(48.0814f, 49.145f, 48.07f, 53.2736f, 48.1086f, 57.4023f)
                curveTo(48.1262f, 59.2828f, 47.7381f, 61.018f, 46.7056f, 62.6115f)
                curveTo(46.1255f, 63.5068f, 45.8096f, 64.5223f, 45.7712f, 65.5931f)
                curveTo(45.7308f, 66.7238f, 45.7526f, 67.8578f, 45.7474f, 69.0344f)
                lineTo(45.7444f, 69.0337f)
                close()
                // The inner contour sits inside the outer one, about 1.5 units in at the right
                // edge (45.74 versus 44.22). It starts there and runs up the right side, which is
                // counter-clockwise on screen and opposite to the outer contour, so NonZero leaves
                // its interior unpainted.
                moveTo(44.2245f, 69.0988f)
                curveTo(44.2785f, 68.086f, 44.3635f, 67.1741f, 44.3678f, 66.2617f)
                curveTo(44.376f, 64.6405f, 44.7584f, 63.1323f, 45.6236f, 61.7617f)
                curveTo(46.3858f, 60.5537f, 46.7365f, 59.2492f, 46.7312f, 57.823f)
                curveTo(46.7118f, 52.1979f, 46.7113f, 46.5719f, 46.7008f, 40.9475f)
                curveTo(46.6999f, 40.6434f, 46.7037f, 40.3346f, 46.6527f, 40.0361f)
                curveTo(46.502f, 39.148f, 45.7938f, 38.5683f, 44.9025f, 38.5713f)
                curveTo(44.0165f, 38.575f, 43.3019f, 39.1671f, 43.1551f, 40.0462f)
                curveTo(43.11f, 40.3174f, 43.1201f, 40.5987f, 43.1196f, 40.8752f)
                curveTo(43.1203f, 42.6213f, 43.1257f, 44.3663f, 43.1299f, 46.1125f)
                curveTo(43.1304f, 46.279f, 43.1444f, 46.4463f, 43.1285f, 46.6114f)
                curveTo(43.083f, 47.0778f, 42.8613f, 47.3153f, 42.4769f, 47.3279f)
                curveTo(42.0967f, 47.3401f, 41.8354f, 47.0986f, 41.7824f, 46.6561f)
                curveTo(41.7562f, 46.4368f, 41.7665f, 46.2134f, 41.7667f, 45.9916f)
                curveTo(41.7641f, 44.3843f, 41.7649f, 42.7771f, 41.7611f, 41.1698f)
                curveTo(41.7585f, 40.3661f, 41.7979f, 39.5589f, 41.7288f, 38.7608f)
                curveTo(41.6113f, 37.4065f, 40.1549f, 36.6907f, 39.0104f, 37.4002f)
                curveTo(38.3853f, 37.7882f, 38.176f, 38.3918f, 38.1798f, 39.106f)
                curveTo(38.1913f, 41.4888f, 38.191f, 43.8727f, 38.1919f, 46.2553f)
                curveTo(38.1921f, 47.0101f, 37.9547f, 47.3615f, 37.4815f, 47.334f)
                curveTo(37.0465f, 47.3089f, 36.84f, 46.9853f, 36.8368f, 46.2646f)
                curveTo(36.827f, 44.2142f, 36.8273f, 42.1633f, 36.8216f, 40.1124f)
                curveTo(36.8189f, 39.1152f, 36.8457f, 38.116f, 36.8001f, 37.12f)
                curveTo(36.7544f, 36.1286f, 35.9535f, 35.414f, 34.9937f, 35.429f)
                curveTo(34.0451f, 35.4435f, 33.3371f, 36.1163f, 33.2559f, 37.0953f)
                curveTo(33.2325f, 37.3708f, 33.2385f, 37.6492f, 33.2398f, 37.9263f)
                curveTo(33.2443f, 40.6697f, 33.2511f, 43.413f, 33.255f, 46.157f)
                curveTo(33.2554f, 46.3782f, 33.2768f, 46.6079f, 33.2249f, 46.8184f)
                curveTo(33.1449f, 47.1431f, 32.9149f, 47.3457f, 32.5643f, 47.3395f)
                curveTo(32.2167f, 47.3327f, 31.9842f, 47.1422f, 31.9285f, 46.7985f)
                curveTo(31.8891f, 46.5549f, 31.8963f, 46.3021f, 31.8958f, 46.0532f)
                curveTo(31.882f, 39.5134f, 31.8705f, 32.9735f, 31.8561f, 26.4343f)
                curveTo(31.8555f, 26.0742f, 31.8731f, 25.7092f, 31.8206f, 25.3554f)
                curveTo(31.6389f, 24.1226f, 30.3404f, 23.4761f, 29.2327f, 24.0455f)
                curveTo(28.423f, 24.4621f, 28.2691f, 25.1835f, 28.2719f, 26.0066f)
                curveTo(28.2924f, 32.4077f, 28.3046f, 38.8087f, 28.3187f, 45.2103f)
                curveTo(28.3235f, 47.5659f, 28.3218f, 49.9209f, 28.3331f, 52.2761f)
                curveTo(28.3355f, 52.8003f, 28.1449f, 53.207f, 27.6694f, 53.4231f)
                curveTo(27.1826f, 53.6443f, 26.7548f, 53.4881f, 26.3914f, 53.1128f)
                curveTo(25.9873f, 52.6946f, 25.5726f, 52.2856f, 25.1686f, 51.8674f)
                curveTo(24.2f, 50.8632f, 23.4592f, 49.6959f, 22.7326f, 48.5135f)
                curveTo(22.0682f, 47.4309f, 21.0906f, 46.7219f, 19.878f, 46.362f)
                curveTo(19.2442f, 46.174f, 18.6722f, 46.5511f, 18.7044f, 47.1322f)
                curveTo(18.7189f, 47.3895f, 18.864f, 47.6534f, 18.9971f, 47.8872f)
                curveTo(19.8611f, 49.4069f, 20.6819f, 50.9489f, 21.1191f, 52.6525f)
                curveTo(21.6678f, 54.7883f, 22.5265f, 56.7934f, 23.6103f, 58.7004f)
                curveTo(24.5048f, 60.273f, 25.5372f, 61.7463f, 27.0795f, 62.7787f)
                curveTo(28.6038f, 63.7985f, 29.333f, 65.2451f, 29.3496f, 67.0661f)
                curveTo(29.356f, 67.7269f, 29.3611f, 68.3876f, 29.3676f, 69.1225f)
                curveTo(34.3724f, 69.1154f, 39.3237f, 69.1081f, 44.2245f, 69.1f)
                lineTo(44.2245f, 69.0988f)
                close()
                // This subpath traces the bottom band's interior, between y ≈ 70.46 and 74.69,
                // starting from the right. It also runs counter-clockwise and so cuts a second
                // unpainted area out of the dark fill.
                moveTo(46.7382f, 74.5229f)
                curveTo(46.791f, 74.2512f, 46.8817f, 74.039f, 46.8623f, 73.8375f)
                curveTo(46.773f, 72.9291f, 46.6579f, 72.0237f, 46.5403f, 71.1184f)
                curveTo(46.4869f, 70.7052f, 46.2389f, 70.4799f, 45.8167f, 70.4655f)
                curveTo(45.5956f, 70.4576f, 45.3744f, 70.4568f, 45.1532f, 70.4571f)
                curveTo(41.6121f, 70.463f, 38.0716f, 70.4696f, 34.5299f, 70.4761f)
                curveTo(32.4831f, 70.48f, 30.4357f, 70.4811f, 28.3883f, 70.4891f)
                curveTo(27.5193f, 70.4925f, 27.3995f, 70.6031f, 27.2898f, 71.4752f)
                curveTo(27.1934f, 72.2439f, 27.0947f, 73.0125f, 27.0253f, 73.784f)
                curveTo(26.9698f, 74.4062f, 27.1889f, 74.6364f, 27.8142f, 74.6784f)
                curveTo(28.007f, 74.6918f, 28.2012f, 74.6864f, 28.3948f, 74.6862f)
                curveTo(31.9359f, 74.6815f, 35.4769f, 74.6779f, 39.0181f, 74.672f)
                curveTo(41.2866f, 74.6683f, 43.5552f, 74.6669f, 45.8233f, 74.652f)
                curveTo(46.1122f, 74.6497f, 46.4016f, 74.5727f, 46.7382f, 74.5229f)
                close()
            }
            // The white fill repeats the inner contour's coordinates, shifted by about 0.0005
            // units. Because it is added after the dark path, it paints the area the dark fill
            // left open. The visible result is a dark outline with a white interior, not a
            // transparent hole showing whatever lies behind the icon.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                fillAlpha = 1f,
                strokeAlpha = 1f,
                strokeLineWidth = 1f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 1f,
                pathFillType = NonZero
            ) {
                moveTo(44.2249f, 69.099f)
                curveTo(39.3242f, 69.1058f, 34.3729f, 69.1132f, 29.368f, 69.1215f)
                curveTo(29.3616f, 68.3866f, 29.3564f, 67.7258f, 29.3501f, 67.0651f)
                curveTo(29.3334f, 65.244f, 28.6048f, 63.798f, 27.0799f, 62.7776f)
                curveTo(25.5376f, 61.7452f, 24.5046f, 60.2725f, 23.6108f, 58.6994f)
                curveTo(22.5264f, 56.7929f, 21.6682f, 54.7873f, 21.1195f, 52.6515f)
                curveTo(20.6823f, 50.9479f, 19.8616f, 49.4058f, 18.9975f, 47.8861f)
                curveTo(18.8644f, 47.6524f, 18.7188f, 47.3879f, 18.7049f, 47.1312f)
                curveTo(18.6721f, 46.5507f, 19.244f, 46.1736f, 19.8785f, 46.361f)
                curveTo(21.0917f, 46.7203f, 22.0686f, 47.4298f, 22.733f, 48.5125f)
                curveTo(23.4596f, 49.6949f, 24.2005f, 50.8622f, 25.1691f, 51.8663f)
                curveTo(25.5725f, 52.2851f, 25.9872f, 52.6941f, 26.3918f, 53.1118f)
                curveTo(26.7547f, 53.4865f, 27.183f, 53.6433f, 27.6698f, 53.4221f)
                curveTo(28.1454f, 53.206f, 28.3365f, 52.7998f, 28.3335f, 52.275f)
                curveTo(28.3217f, 49.9193f, 28.3233f, 47.5643f, 28.3191f, 45.2092f)
                curveTo(28.3057f, 38.8082f, 28.2934f, 32.4072f, 28.2723f, 26.0056f)
                curveTo(28.2695f, 25.1825f, 28.4241f, 24.4605f, 29.2331f, 24.0445f)
                curveTo(30.3403f, 23.4745f, 31.6394f, 24.1216f, 31.821f, 25.3544f)
                curveTo(31.8735f, 25.7081f, 31.8559f, 26.0732f, 31.8566f, 26.4332f)
                curveTo(31.8704f, 32.9731f, 31.8824f, 39.5123f, 31.8962f, 46.0522f)
                curveTo(31.8967f, 46.301f, 31.889f, 46.5533f, 31.929f, 46.7974f)
                curveTo(31.9846f, 47.1412f, 32.2166f, 47.3322f, 32.5648f, 47.3385f)
                curveTo(32.9153f, 47.3447f, 33.1453f, 47.1421f, 33.2253f, 46.8173f)
                curveTo(33.2772f, 46.6069f, 33.2558f, 46.3771f, 33.2555f, 46.1559f)
                curveTo(33.251f, 43.4126f, 33.2447f, 40.6686f, 33.2402f, 37.9253f)
                curveTo(33.2401f, 37.6482f, 33.2341f, 37.3698f, 33.2563f, 37.0942f)
                curveTo(33.3381f, 36.1159f, 34.0462f, 35.4431f, 34.9941f, 35.4279f)
                curveTo(35.9539f, 35.413f, 36.7554f, 36.1281f, 36.8005f, 37.1189f)
                curveTo(36.8462f, 38.115f, 36.82f, 39.1136f, 36.822f, 40.1114f)
                curveTo(36.8271f, 42.1617f, 36.8269f, 44.2125f, 36.8373f, 46.2635f)
                curveTo(36.8404f, 46.9843f, 37.047f, 47.3079f, 37.4819f, 47.333f)
                curveTo(37.9551f, 47.3604f, 38.192f, 47.0085f, 38.1923f, 46.2543f)
                curveTo(38.192f, 43.871f, 38.1917f, 41.4878f, 38.1803f, 39.105f)
                curveTo(38.1765f, 38.3907f, 38.3864f, 37.7866f, 39.0109f, 37.3991f)
                curveTo(40.1542f, 36.6897f, 41.6111f, 37.4049f, 41.7292f, 38.7597f)
                curveTo(41.7983f, 39.5579f, 41.7596f, 40.3657f, 41.7615f, 41.1687f)
                curveTo(41.7659f, 42.7755f, 41.7645f, 44.3833f, 41.7672f, 45.9906f)
                curveTo(41.7675f, 46.2118f, 41.7572f, 46.4364f, 41.7829f, 46.655f)
                curveTo(41.8359f, 47.0976f, 42.0965f, 47.3396f, 42.4774f, 47.3269f)
                curveTo(42.8617f, 47.3142f, 43.0834f, 47.0768f, 43.129f, 46.6103f)
                curveTo(43.1449f, 46.4453f, 43.1308f, 46.278f, 43.1303f, 46.1115f)
                curveTo(43.1267f, 44.3659f, 43.1213f, 42.6197f, 43.12f, 40.8742f)
                curveTo(43.1199f, 40.5971f, 43.1099f, 40.3157f, 43.1555f, 40.0452f)
                curveTo(43.3024f, 39.166f, 44.0169f, 38.5739f, 44.903f, 38.5702f)
                curveTo(45.7949f, 38.5667f, 46.5025f, 39.1469f, 46.6532f, 40.0351f)
                curveTo(46.7036f, 40.3329f, 46.7003f, 40.6423f, 46.7012f, 40.9465f)
                curveTo(46.7117f, 46.5721f, 46.7123f, 52.1969f, 46.7316f, 57.822f)
                curveTo(46.7369f, 59.2481f, 46.3857f, 60.5532f, 45.624f, 61.7606f)
                curveTo(44.7588f, 63.1312f, 44.3764f, 64.6394f, 44.3683f, 66.2607f)
                curveTo(44.3639f, 67.1731f, 44.279f, 68.0849f, 44.2249f, 69.0978f)
                lineTo(44.2249f, 69.099f)
                close()
            }
            // White fill for the bottom band's interior, built from the band subpath's coordinates
            // in the same way, and likewise drawn after the dark outline so it covers the gap
            // there.
            path(
                fill = SolidColor(Color(0xFFFFFFFF)),
                fillAlpha = 1f,
                strokeAlpha = 1f,
                strokeLineWidth = 1f,
                strokeLineCap = Butt,
                strokeLineJoin = Miter,
                strokeLineMiter = 1f,
                pathFillType = NonZero
            ) {
                moveTo(46.7374f, 74.5236f)
                curveTo(46.4007f, 74.5734f, 46.1119f, 74.651f, 45.823f, 74.6533f)
                curveTo(43.5549f, 74.6682f, 41.2863f, 74.6696f, 39.0178f, 74.6733f)
                curveTo(35.4767f, 74.6792f, 31.9356f, 74.6828f, 28.3945f, 74.6875f)
                curveTo(28.2009f, 74.6877f, 28.0067f, 74.6919f, 27.8139f, 74.6797f)
                curveTo(27.1874f, 74.6377f, 26.9689f, 74.4069f, 27.025f, 73.7853f)
                curveTo(27.0944f, 73.0138f, 27.1931f, 72.2452f, 27.2895f, 71.4765f)
                curveTo(27.3992f, 70.6044f, 27.519f, 70.4938f, 28.388f, 70.4904f)
                curveTo(30.4349f, 70.4818f, 32.4822f, 70.4807f, 34.5296f, 70.4774f)
                curveTo(38.0701f, 70.4708f, 41.6118f, 70.4643f, 45.1529f, 70.4584f)
                curveTo(45.3741f, 70.4581f, 45.5959f, 70.4595f, 45.8164f, 70.4668f)
                curveTo(46.2386f, 70.4812f, 46.4866f, 70.7065f, 46.54f, 71.1197f)
                curveTo(46.6576f, 72.025f, 46.7727f, 72.9304f, 46.862f, 73.8388f)
                curveTo(46.882f, 74.0397f, 46.7901f, 74.2519f, 46.7379f, 74.5242f)
                lineTo(46.7374f, 74.5236f)
                close()
            }
            // These line paths set only a stroke. Their fill parameter keeps its default, so
            // nothing is filled. Round caps extend each end by half the width, about 0.66 units.
            // Each path is a single segment with no joins, so the miter settings have no visible
            // effect.
            path(
                stroke = SolidColor(Color(0xFF0696D7)),
                strokeAlpha = 1f,
                strokeLineWidth = 1.3192f,
                strokeLineCap = Round,
                strokeLineJoin = Miter,
                strokeLineMiter = 1f,
                pathFillType = NonZero
            ) {
                // First leg of the lower-left head. It runs from near the line's lower end (4.26,
                // 32.73) up to (3.81, 29.16), a length of about sqrt(0.45² + 3.57²) ≈ 3.6.
                moveTo(4.26257f, 32.7334f)
                lineTo(3.80836f, 29.1644f)
            }
            path(
                stroke = SolidColor(Color(0xFF0696D7)),
                strokeAlpha = 1f,
                strokeLineWidth = 1.3192f,
                strokeLineCap = Round,
                strokeLineJoin = Miter,
                strokeLineMiter = 1f,
                pathFillType = NonZero
            ) {
                // Second leg of the lower-left head. It runs rightward from (4.76, 33.25) to
                // (8.32, 33.81), also about 3.6 long, so the two legs open on either side of the
                // diagonal line.
                moveTo(4.76367f, 33.2495f)
                lineTo(8.31712f, 33.8128f)
            }
            path(
                stroke = SolidColor(Color(0xFF0696D7)),
                strokeAlpha = 1f,
                strokeLineWidth = 1.3192f,
                strokeLineCap = Round,
                strokeLineJoin = Miter,
                strokeLineMiter = 1f,
                pathFillType = NonZero
            ) {
                // Upper-right head, mirroring the lower one. This leg runs from (16.64, 21.73)
                // down to (17.10, 25.30), again about 3.6 units.
                moveTo(16.6439f, 21.728f)
                lineTo(17.0981f, 25.2971f)
            }
            path(
                stroke = SolidColor(Color(0xFF0696D7)),
                strokeAlpha = 1f,
                strokeLineWidth = 1.3192f,
                strokeLineCap = Round,
                strokeLineJoin = Miter,
                strokeLineMiter = 1f,
                pathFillType = NonZero
            ) {
                // Second leg of the upper-right head. It runs leftward from (16.14, 21.21) to
                // (12.59, 20.65), the mirror of the rightward leg at the other end.
                moveTo(16.1428f, 21.2114f)
                lineTo(12.5894f, 20.6481f)
            }
            // The line joining the two heads has a stroke width of 1.3168, slightly under the
            // legs' 1.3192, so the difference is not visible at icon sizes.
            path(
                stroke = SolidColor(Color(0xFF0696D7)),
                strokeAlpha = 1f,
                strokeLineWidth = 1.3168f,
                strokeLineCap = Round,
                strokeLineJoin = Miter,
                strokeLineMiter = 1f,
                pathFillType = NonZero
            ) {
                // Diagonal from (4.254, 33.242) to (16.651, 21.219): dx ≈ 12.40 and dy ≈ -12.02, a
                // length of about 17.3 units. Each end falls within a unit of the two legs that
                // form its head.
                moveTo(4.25403f, 33.2422f)
                lineTo(16.651f, 21.2192f)
            }
        }
    }.build()
}
