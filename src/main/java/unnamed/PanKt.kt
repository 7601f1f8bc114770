/*
 * Builds a 64 by 80 vector image from fixed paths, once, and exposes it as Pan. The paths paint in
 * the order they are declared, so each one covers any earlier path it overlaps. First come two
 * light-blue discs and a band around them. Then come a dark-blue hand-like outline with a cuff and
 * white fills for the outline's holes. Last is a blue cross of stroked lines with arrowheads in
 * the upper right. All coordinates are viewport units, and the file takes no input and keeps no
 * state besides the cached image.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType.Companion.NonZero
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap.Companion.Butt
import androidx.compose.ui.graphics.StrokeCap.Companion.Round
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.StrokeJoin.Companion.Miter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * `by lazy` runs the builder on the first read of Pan and returns that same ImageVector on every
 * later read. In its default synchronized mode, concurrent first reads still produce one instance.
 * Nothing in the block depends on outside values, so the cached result never differs from a fresh
 * build.
 */
public val Pan: ImageVector by lazy {
    // Viewport and default size are both 64 by 80, so at the default size one viewport unit is one
    // dp. At any other size the paths scale by width/64 and height/80, and they keep their 4:5
    // shape only when the target has that ratio.
    Builder(
        name = "Pan", defaultWidth = 64.0.dp, defaultHeight = 80.0.dp, viewportWidth =
        64.0f, viewportHeight = 80.0f
    ).apply {
        // Left disc: radius 4, centred at (30, 25), spanning x 26 to 34 and y 21 to 29. Because
        // stroke = null, no outline is drawn, so strokeLineWidth, cap, join and miter have no
        // visible effect here or in the other filled paths.
        path(
            fill = SolidColor(Color(0xFF9BD5EF)), stroke = null, strokeLineWidth = 1.0f,
            strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 1.0f,
            pathFillType = NonZero
        ) {
            moveTo(34.0f, 25.0f)
            // Quarter turn from the disc's right point (34, 25) down to its bottom point (30, 29).
            // With y pointing down, isPositiveArc = true sweeps through the lower right.
            arcTo(4.0f, 4.0f, 0.0f, isMoreThanHalf = false, isPositiveArc =
                true, 30.0f, 29.0f)
            arcTo(4.0f, 4.0f, 0.0f, isMoreThanHalf = false, isPositiveArc =
                true, 26.0f, 25.0f)
            // The chord from (26, 25) to (34, 25) is 8 long, equal to the diameter, so this last
            // arc is exactly a half turn. It closes the disc through its top.
            arcTo(4.0f, 4.0f, 0.0f, isMoreThanHalf = false, isPositiveArc =
                true, 34.0f, 25.0f)
            close()
        }
        // Right disc: the same radius 4, centred at (36, 25), spanning x 32 to 40. The two discs
        // overlap between x 32 and 34, and since both use one colour no seam shows.
        path(
            fill = SolidColor(Color(0xFF9BD5EF)), stroke = null, strokeLineWidth = 1.0f,
            strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 1.0f,
            pathFillType = NonZero
        ) {
            moveTo(40.0f, 25.0f)
            arcTo(4.0f, 4.0f, 0.0f, isMoreThanHalf = false, isPositiveArc =
                true, 36.0f, 29.0f)
            arcTo(4.0f, 4.0f, 0.0f, isMoreThanHalf = false, isPositiveArc =
                true, 32.0f, 25.0f)
            arcTo(4.0f, 4.0f, 0.0f, isMoreThanHalf = false, isPositiveArc =
                true, 40.0f, 25.0f)
            close()
        }
        // A band about 2 units wide outlining the two discs from outside, built as ten closed
        // pieces: two small quadrilaterals at x 33 and eight curved strips, four per disc. Its
        // inner edges touch the disc edges (x 26 and 40, y 21 and 29), and its outer edges lie at
        // x 24 and 42, y 19 and 31. All pieces share one colour, so overlaps between them do not
        // show.
        path(
            fill = SolidColor(Color(0xFF9BD5EF)), stroke = null, strokeLineWidth = 1.0f,
            strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 1.0f,
            pathFillType = NonZero
        ) {
            // Quadrilateral around x 33.0001 with corners at y 26.1996, 27.445 and 28.0003. It
            // covers the lower crossing point, where strips from both discs end in slanted cuts,
            // so the join shows no notch.
            moveTo(33.0001f, 28.0003f)
            lineTo(33.8317f, 27.445f)
            lineTo(33.0001f, 26.1996f)
            lineTo(32.1685f, 27.445f)
            lineTo(33.0001f, 28.0003f)
            close()
            // Mirror of the previous quadrilateral about y = 25, with corners at y 21.9997, 22.555
            // and 23.8004, covering the upper crossing.
            moveTo(33.0001f, 21.9997f)
            lineTo(32.1685f, 22.555f)
            lineTo(33.0001f, 23.8004f)
            lineTo(33.8317f, 22.555f)
            lineTo(33.0001f, 21.9997f)
            close()
            // Lower-right quarter of the left strip. Its outer curve ends at y 31 and its inner
            // curve at y 29, 2 units apart. Its slanted end from (33.8317, 28.5557) to (32.1685,
            // 27.445) meets the lower quadrilateral.
            moveTo(32.1685f, 27.445f)
            curveTo(31.5168f, 28.4209f, 30.5194f, 29.0f, 29.4444f, 29.0f)
            verticalLineTo(31.0f)
            curveTo(31.2773f, 31.0f, 32.8617f, 30.0082f, 33.8317f, 28.5557f)
            lineTo(32.1685f, 27.445f)
            close()
            // Lower-left quarter: the inner edge runs from (29.4444, 29) to (26, 25), and the
            // outer edge runs from (24, 25) back to (29.4444, 31).
            moveTo(29.4444f, 29.0f)
            curveTo(27.6496f, 29.0f, 26.0f, 27.3231f, 26.0f, 25.0f)
            horizontalLineTo(24.0f)
            curveTo(24.0f, 28.1997f, 26.3301f, 31.0f, 29.4444f, 31.0f)
            verticalLineTo(29.0f)
            close()
            // Upper-left quarter, the mirror of the lower-left one about y = 25.
            moveTo(26.0f, 25.0f)
            curveTo(26.0f, 22.6769f, 27.6496f, 21.0f, 29.4444f, 21.0f)
            verticalLineTo(19.0f)
            curveTo(26.3301f, 19.0f, 24.0f, 21.8003f, 24.0f, 25.0f)
            horizontalLineTo(26.0f)
            close()
            // Upper-right quarter of the left strip, ending in the upper crossing between x
            // 32.1685 and 33.8317.
            moveTo(29.4444f, 21.0f)
            curveTo(30.5194f, 21.0f, 31.5168f, 21.5791f, 32.1685f, 22.555f)
            lineTo(33.8317f, 21.4443f)
            curveTo(32.8617f, 19.9918f, 31.2773f, 19.0f, 29.4444f, 19.0f)
            verticalLineTo(21.0f)
            close()
            // The right disc's strip starts here. This upper-left quarter leaves the upper
            // crossing from the opposite side, so the two strips form an X there.
            moveTo(33.8317f, 22.555f)
            curveTo(34.4835f, 21.5791f, 35.4808f, 21.0f, 36.5558f, 21.0f)
            verticalLineTo(19.0f)
            curveTo(34.7229f, 19.0f, 33.1385f, 19.9918f, 32.1685f, 21.4443f)
            lineTo(33.8317f, 22.555f)
            close()
            // Upper-right quarter: the inner edge reaches x 40.0002, at the right disc's rightmost
            // point 40, and the outer edge reaches x 42.0002.
            moveTo(36.5558f, 21.0f)
            curveTo(38.3506f, 21.0f, 40.0002f, 22.6769f, 40.0002f, 25.0f)
            horizontalLineTo(42.0002f)
            curveTo(42.0002f, 21.8003f, 39.6701f, 19.0f, 36.5558f, 19.0f)
            verticalLineTo(21.0f)
            close()
            // Lower-right quarter, the mirror of the upper-right one.
            moveTo(40.0002f, 25.0f)
            curveTo(40.0002f, 27.3231f, 38.3506f, 29.0f, 36.5558f, 29.0f)
            verticalLineTo(31.0f)
            curveTo(39.6701f, 31.0f, 42.0002f, 28.1997f, 42.0002f, 25.0f)
            horizontalLineTo(40.0002f)
            close()
            // Lower-left quarter, running into the lower crossing, so the two strips cross at both
            // points on x 33.
            moveTo(36.5558f, 29.0f)
            curveTo(35.4808f, 29.0f, 34.4835f, 28.4209f, 33.8317f, 27.445f)
            lineTo(32.1685f, 28.5557f)
            curveTo(33.1385f, 30.0082f, 34.7229f, 31.0f, 36.5558f, 31.0f)
            verticalLineTo(29.0f)
            close()
        }
        // Dark-blue outline made of three subpaths: the outer edge of the hand-like shape and
        // cuff, then the hand's inner edge, then the cuff's inner edge. The outer subpath runs up
        // the left side and across the top to the right, while both inner subpaths run the other
        // way. Under NonZero their areas therefore wind to zero and stay unfilled, leaving a rim
        // about 1.35 units thick. An edit to one edge needs a matching edit to the other to keep
        // that thickness. This path is drawn after the band, so it covers the band and discs where
        // the lobes reach up to y 23.
        path(
            fill = SolidColor(Color(0xFF006EAF)), stroke = null, strokeLineWidth = 1.0f,
            strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 1.0f,
            pathFillType = NonZero
        ) {
            // The outer edge starts at the wrist's left side (28.4073, 69.0482) and climbs toward
            // a thumb-like lobe whose leftmost point is near x 18.
            moveTo(28.4073f, 69.0482f)
            curveTo(28.4073f, 68.145f, 28.4714f, 67.2419f, 28.3901f, 66.3535f)
            curveTo(28.303f, 65.4125f, 27.7849f, 64.644f, 27.0057f, 64.1202f)
            curveTo(25.3275f, 62.992f, 24.118f, 61.4599f, 23.1237f, 59.7398f)
            curveTo(21.957f, 57.7208f, 21.0391f, 55.5967f, 20.4553f, 53.3297f)
            curveTo(20.0357f, 51.7024f, 19.2795f, 50.2154f, 18.4108f, 48.786f)
            curveTo(18.1161f, 48.3007f, 17.9609f, 47.7982f, 18.0085f, 47.23f)
            curveTo(18.1005f, 46.1446f, 18.979f, 45.2931f, 20.0702f, 45.2882f)
            curveTo(20.4175f, 45.2866f, 20.7804f, 45.3523f, 21.1113f, 45.4615f)
            curveTo(22.6878f, 45.9828f, 23.8085f, 47.0437f, 24.7002f, 48.4239f)
            curveTo(25.3792f, 49.4757f, 26.174f, 50.4527f, 26.9195f, 51.461f)
            curveTo(27.032f, 51.6129f, 27.1576f, 51.7541f, 27.3892f, 52.0382f)
            curveTo(27.4565f, 51.6736f, 27.514f, 51.5094f, 27.514f, 51.3452f)
            // Up the left of the first tall lobe from y 51.35 to 29.94. The control points keep x
            // at 27.514, so this cubic is in effect a straight vertical line.
            curveTo(27.5181f, 44.2093f, 27.5181f, 37.0734f, 27.514f, 29.9384f)
            curveTo(27.514f, 29.7233f, 27.4417f, 29.5073f, 27.4401f, 29.2922f)
            curveTo(27.4343f, 28.7519f, 27.4491f, 28.2117f, 27.4573f, 27.6714f)
            curveTo(27.4631f, 27.3192f, 27.5222f, 26.9596f, 27.4705f, 26.6172f)
            // Crosses the top of the first tall lobe, whose highest point is near (29.74, 23.12),
            // then dips to a notch at (33.08, 24.04) before the second tall lobe.
            curveTo(27.2323f, 25.0317f, 28.1881f, 23.5513f, 29.744f, 23.1227f)
            curveTo(30.7334f, 22.8501f, 31.6333f, 23.0406f, 32.4699f, 23.6055f)
            curveTo(32.6711f, 23.7418f, 32.8649f, 23.8888f, 33.08f, 24.0448f)
            curveTo(33.3206f, 23.8814f, 33.5357f, 23.7147f, 33.7697f, 23.58f)
            curveTo(34.9701f, 22.8895f, 36.1787f, 22.883f, 37.32f, 23.6745f)
            curveTo(38.4317f, 24.4454f, 38.8546f, 25.5481f, 38.6493f, 26.8873f)
            curveTo(38.6247f, 27.0491f, 38.5754f, 27.2124f, 38.5844f, 27.3725f)
            curveTo(38.7593f, 30.3965f, 38.4572f, 33.4205f, 38.5877f, 36.4437f)
            curveTo(38.5902f, 36.4962f, 38.614f, 36.548f, 38.6435f, 36.6596f)
            // Passes over a shorter lobe, from (38.64, 36.66) to (43.33, 38.28). The next curves
            // top a fourth lobe before the right side begins near x 48.3.
            curveTo(40.6494f, 35.8303f, 42.2579f, 36.2606f, 43.3327f, 38.2779f)
            curveTo(44.1324f, 37.8009f, 44.9485f, 37.5669f, 45.8541f, 37.75f)
            curveTo(47.0874f, 37.9996f, 48.0751f, 38.9915f, 48.2681f, 40.2346f)
            curveTo(48.3182f, 40.5564f, 48.3296f, 40.8873f, 48.3296f, 41.2149f)
            // The right side holds x between 48.27 and 48.34 from y 41.2 to 57.9, then bends in to
            // the wrist at about x 46.
            curveTo(48.3329f, 46.7924f, 48.3255f, 52.3699f, 48.3362f, 57.9474f)
            curveTo(48.3395f, 59.6314f, 47.9511f, 61.1914f, 47.0389f, 62.6168f)
            curveTo(46.295f, 63.7778f, 45.9757f, 65.0611f, 45.9789f, 66.4323f)
            // The wrist meets the cuff at about y 69.06. The cuff's outer edge then spans x 26.15
            // to 48.42 and y 69 to 76.
            curveTo(45.9806f, 67.3051f, 45.9789f, 68.1787f, 45.9789f, 69.0605f)
            curveTo(46.2597f, 69.1344f, 46.5003f, 69.1845f, 46.7319f, 69.2601f)
            curveTo(47.47f, 69.5031f, 47.952f, 70.0097f, 48.0743f, 70.7716f)
            curveTo(48.2303f, 71.7421f, 48.3518f, 72.7208f, 48.4224f, 73.7012f)
            curveTo(48.5251f, 75.1151f, 47.7081f, 75.9829f, 46.2762f, 75.9912f)
            // Bottom of the cuff at y 75.9961, drawn as two flat cubics.
            curveTo(43.5412f, 76.0076f, 40.8062f, 75.9961f, 38.0704f, 75.9961f)
            curveTo(34.952f, 75.9961f, 31.8344f, 75.9961f, 28.716f, 75.9961f)
            curveTo(28.4697f, 75.9961f, 28.2217f, 76.0068f, 27.9779f, 75.9797f)
            curveTo(26.7882f, 75.8491f, 26.0205f, 74.8835f, 26.1543f, 73.6914f)
            curveTo(26.2422f, 72.904f, 26.3596f, 72.119f, 26.4261f, 71.33f)
            curveTo(26.5213f, 70.1969f, 27.0238f, 69.4193f, 28.1864f, 69.1623f)
            // The last curve ends 0.0033 short of the start point (28.4073, 69.0482); this lineTo
            // and close() join the two.
            curveTo(28.2612f, 69.1459f, 28.3277f, 69.0917f, 28.404f, 69.0515f)
            lineTo(28.4073f, 69.0482f)
            close()
            // Inner edge of the hand, wound opposite to the outer edge. It starts at the wrist's
            // right (44.6554, 69.1082), climbs the right side, traces each lobe from right to
            // left, passes around the thumb lobe and returns along y 69.1073. Each lobe's inner
            // top sits about 1.35 below the outer one, for example 24.47 against 23.12 on the
            // first tall lobe.
            moveTo(44.6554f, 69.1082f)
            curveTo(44.6554f, 68.0933f, 44.6521f, 67.1434f, 44.6554f, 66.1926f)
            curveTo(44.6611f, 64.7105f, 45.0158f, 63.3131f, 45.8114f, 62.0626f)
            curveTo(46.6473f, 60.7489f, 47.0044f, 59.3399f, 46.9979f, 57.7881f)
            curveTo(46.9732f, 52.319f, 46.9889f, 46.8499f, 46.9872f, 41.3808f)
            curveTo(46.9872f, 41.0802f, 46.9946f, 40.7756f, 46.9503f, 40.4809f)
            curveTo(46.8328f, 39.6894f, 46.1842f, 39.1072f, 45.3878f, 39.044f)
            curveTo(44.3155f, 38.9586f, 43.496f, 39.6976f, 43.4845f, 40.8183f)
            curveTo(43.4648f, 42.7051f, 43.4804f, 44.5919f, 43.4755f, 46.4788f)
            // Between each pair of lobes the inner edge drops to about y 47.65 and climbs back.
            // This slot runs from x 43.48 to 42.13, about 1.35 wide, and stays dark, drawing the
            // line that separates the two lobes.
            curveTo(43.4755f, 46.7234f, 43.4813f, 46.9788f, 43.4139f, 47.2087f)
            curveTo(43.3179f, 47.533f, 43.0543f, 47.6816f, 42.7136f, 47.6463f)
            curveTo(42.4065f, 47.6143f, 42.2037f, 47.441f, 42.1635f, 47.1315f)
            curveTo(42.1314f, 46.8885f, 42.1314f, 46.6405f, 42.1314f, 46.395f)
            curveTo(42.129f, 44.2077f, 42.1339f, 42.0195f, 42.1257f, 39.8322f)
            curveTo(42.1248f, 39.5071f, 42.1109f, 39.1713f, 42.0288f, 38.8601f)
            curveTo(41.8383f, 38.1384f, 41.2086f, 37.6498f, 40.4811f, 37.6022f)
            curveTo(39.7093f, 37.5521f, 38.9982f, 37.9717f, 38.7388f, 38.7016f)
            curveTo(38.623f, 39.0268f, 38.5902f, 39.3946f, 38.5877f, 39.7436f)
            curveTo(38.5746f, 41.9859f, 38.5819f, 44.2282f, 38.5803f, 46.4705f)
            curveTo(38.5803f, 46.689f, 38.5926f, 46.9115f, 38.5557f, 47.1249f)
            curveTo(38.4957f, 47.464f, 38.2691f, 47.6463f, 37.9226f, 47.6488f)
            curveTo(37.577f, 47.6512f, 37.3389f, 47.4731f, 37.2838f, 47.134f)
            curveTo(37.2403f, 46.8671f, 37.2559f, 46.5888f, 37.2559f, 46.3162f)
            curveTo(37.2527f, 39.8626f, 37.251f, 33.409f, 37.2477f, 26.9555f)
            curveTo(37.2477f, 26.6549f, 37.265f, 26.3503f, 37.2223f, 26.0547f)
            curveTo(37.0991f, 25.2074f, 36.3733f, 24.5661f, 35.5333f, 24.5333f)
            curveTo(34.7049f, 24.5005f, 33.9372f, 25.1039f, 33.7787f, 25.9579f)
            curveTo(33.7097f, 26.3306f, 33.7048f, 26.719f, 33.7048f, 27.1f)
            curveTo(33.6974f, 33.4985f, 33.6958f, 39.8979f, 33.6925f, 46.2965f)
            curveTo(33.6925f, 46.5428f, 33.7056f, 46.7908f, 33.6794f, 47.0338f)
            curveTo(33.635f, 47.4427f, 33.4166f, 47.6496f, 33.0562f, 47.6504f)
            curveTo(32.6637f, 47.6504f, 32.4412f, 47.4254f, 32.3837f, 47.0634f)
            curveTo(32.341f, 46.7957f, 32.3591f, 46.5182f, 32.3591f, 46.2448f)
            curveTo(32.3583f, 39.7641f, 32.3591f, 33.2826f, 32.3574f, 26.8019f)
            curveTo(32.3574f, 26.5285f, 32.3706f, 26.2526f, 32.3377f, 25.9825f)
            curveTo(32.2326f, 25.1343f, 31.5126f, 24.4947f, 30.6628f, 24.4717f)
            curveTo(29.7752f, 24.4479f, 29.0001f, 25.0826f, 28.8819f, 25.9562f)
            curveTo(28.8417f, 26.2526f, 28.8564f, 26.5564f, 28.8564f, 26.8569f)
            // The first tall lobe's inner left side runs straight down x 28.8556 from y 26.86 to
            // 51.96, about 1.34 inside the outer edge at x 27.514.
            curveTo(28.8556f, 35.2244f, 28.8556f, 43.5927f, 28.8556f, 51.9602f)
            curveTo(28.8556f, 52.2065f, 28.8679f, 52.4537f, 28.8457f, 52.6983f)
            // Below that lobe the edge turns out into the thumb lobe, reaches its tip near (19.5,
            // 47), and returns along its lower side to the wrist.
            curveTo(28.8063f, 53.136f, 28.6134f, 53.4964f, 28.1872f, 53.6582f)
            curveTo(27.7784f, 53.8133f, 27.3761f, 53.7674f, 27.0361f, 53.4619f)
            curveTo(26.7923f, 53.2427f, 26.5525f, 53.0177f, 26.3234f, 52.7829f)
            curveTo(25.2503f, 51.6819f, 24.3053f, 50.4847f, 23.5425f, 49.1439f)
            curveTo(22.8684f, 47.9591f, 21.8872f, 47.1208f, 20.5834f, 46.6848f)
            curveTo(20.1958f, 46.5551f, 19.8181f, 46.5633f, 19.5357f, 46.9123f)
            curveTo(19.2606f, 47.2522f, 19.282f, 47.6151f, 19.5053f, 47.978f)
            curveTo(19.6055f, 48.1406f, 19.704f, 48.3056f, 19.7984f, 48.4715f)
            curveTo(20.6384f, 49.9494f, 21.3585f, 51.4766f, 21.7969f, 53.1286f)
            curveTo(22.4751f, 55.687f, 23.5679f, 58.0607f, 25.0516f, 60.2521f)
            curveTo(25.6838f, 61.1849f, 26.3932f, 62.0716f, 27.3416f, 62.6907f)
            curveTo(29.143f, 63.8673f, 29.9222f, 65.5152f, 29.822f, 67.6294f)
            // The wrist's inner left side sits at x 29.8187. horizontalLineTo(44.6562) then runs
            // the hole's bottom at y 69.1073, about 1.37 above the cuff hole's top at 70.4826,
            // which leaves a dark bar between the two holes.
            curveTo(29.799f, 68.1106f, 29.8187f, 68.5934f, 29.8187f, 69.1073f)
            horizontalLineTo(44.6562f)
            // Steps 0.0008 back to the start point before close().
            lineTo(44.6554f, 69.1082f)
            close()
            // Inner edge of the cuff, also wound opposite to the outer edge. It runs right along y
            // 74.647, up the right end, left along y 70.4826 and down the left end. This leaves a
            // hole from about x 27.5 to 47.1 and y 70.48 to 74.65.
            moveTo(37.2691f, 74.6471f)
            curveTo(38.3619f, 74.6471f, 39.4539f, 74.6471f, 40.5468f, 74.6471f)
            curveTo(42.4311f, 74.6471f, 44.3163f, 74.6553f, 46.2006f, 74.6421f)
            curveTo(46.9355f, 74.6372f, 47.1547f, 74.4065f, 47.0907f, 73.7037f)
            curveTo(47.0135f, 72.8621f, 46.9043f, 72.0221f, 46.7828f, 71.1855f)
            curveTo(46.7105f, 70.692f, 46.5249f, 70.5401f, 46.0249f, 70.4917f)
            curveTo(45.8081f, 70.4703f, 45.5881f, 70.4826f, 45.3697f, 70.4826f)
            curveTo(39.9893f, 70.4826f, 34.608f, 70.4826f, 29.2276f, 70.4826f)
            curveTo(29.0091f, 70.4826f, 28.7907f, 70.4802f, 28.5723f, 70.49f)
            curveTo(28.124f, 70.5097f, 27.8596f, 70.7487f, 27.8063f, 71.1904f)
            curveTo(27.6979f, 72.0845f, 27.5829f, 72.9778f, 27.5123f, 73.8753f)
            curveTo(27.4746f, 74.3572f, 27.6938f, 74.5756f, 28.1741f, 74.6348f)
            curveTo(28.3901f, 74.661f, 28.6101f, 74.6471f, 28.8293f, 74.6471f)
            curveTo(31.6423f, 74.6471f, 34.4561f, 74.6471f, 37.2691f, 74.6471f)
            close()
        }
        // White fill for the hand's hole, drawn after the dark outline so it shows inside it. It
        // retraces the inner hand edge in reverse, with coordinates within about 0.001 of it. A
        // single subpath fills the same area whichever way it runs, so the reversal does not
        // change the result. Without this path the hole would stay empty and show the band and
        // discs beneath it.
        path(
            fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 1.0f,
            strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 1.0f,
            pathFillType = NonZero
        ) {
            moveTo(44.6556f, 69.108f)
            // Runs left along the hole's bottom at y 69.108 first; the dark path drew that edge
            // last.
            horizontalLineTo(29.8181f)
            curveTo(29.8181f, 68.594f, 29.7984f, 68.1104f, 29.8214f, 67.63f)
            curveTo(29.9216f, 65.5158f, 29.1416f, 63.8671f, 27.341f, 62.6913f)
            curveTo(26.3927f, 62.0714f, 25.6824f, 61.1855f, 25.051f, 60.2528f)
            curveTo(23.5674f, 58.0621f, 22.4745f, 55.6884f, 21.7963f, 53.1292f)
            curveTo(21.3587f, 51.4772f, 20.6378f, 49.95f, 19.7979f, 48.4721f)
            curveTo(19.7034f, 48.3054f, 19.6049f, 48.1412f, 19.5047f, 47.9786f)
            curveTo(19.2814f, 47.6157f, 19.2601f, 47.2528f, 19.5351f, 46.9129f)
            curveTo(19.8167f, 46.5639f, 20.1953f, 46.5557f, 20.5828f, 46.6855f)
            curveTo(21.8866f, 47.1214f, 22.8678f, 47.9598f, 23.5419f, 49.1445f)
            curveTo(24.3047f, 50.4862f, 25.2505f, 51.6825f, 26.3229f, 52.7835f)
            curveTo(26.5519f, 53.0183f, 26.7909f, 53.2433f, 27.0356f, 53.4625f)
            curveTo(27.3747f, 53.7671f, 27.7778f, 53.814f, 28.1867f, 53.6588f)
            curveTo(28.6128f, 53.497f, 28.8058f, 53.1366f, 28.8452f, 52.6989f)
            curveTo(28.8673f, 52.4543f, 28.855f, 52.2071f, 28.855f, 51.9608f)
            curveTo(28.855f, 43.5933f, 28.855f, 35.225f, 28.8559f, 26.8575f)
            curveTo(28.8559f, 26.557f, 28.8411f, 26.2524f, 28.8813f, 25.9568f)
            curveTo(28.9995f, 25.084f, 29.7746f, 24.4485f, 30.6622f, 24.4723f)
            curveTo(31.512f, 24.4953f, 32.2329f, 25.1358f, 32.3372f, 25.9831f)
            curveTo(32.3708f, 26.2532f, 32.3569f, 26.5291f, 32.3569f, 26.8025f)
            curveTo(32.3577f, 33.2832f, 32.3569f, 39.7647f, 32.3585f, 46.2454f)
            curveTo(32.3585f, 46.5188f, 32.3405f, 46.7963f, 32.3832f, 47.064f)
            curveTo(32.4406f, 47.4261f, 32.6631f, 47.6519f, 33.0556f, 47.651f)
            curveTo(33.4161f, 47.651f, 33.6345f, 47.4433f, 33.6788f, 47.0344f)
            curveTo(33.7051f, 46.7906f, 33.6919f, 46.5426f, 33.6919f, 46.2971f)
            curveTo(33.6952f, 39.8985f, 33.6977f, 33.4991f, 33.7043f, 27.1006f)
            curveTo(33.7043f, 26.7196f, 33.7092f, 26.3312f, 33.7781f, 25.9585f)
            curveTo(33.9374f, 25.1037f, 34.7043f, 24.5011f, 35.5328f, 24.5339f)
            curveTo(36.3727f, 24.5667f, 37.0985f, 25.208f, 37.2217f, 26.0553f)
            curveTo(37.2644f, 26.3509f, 37.2472f, 26.6555f, 37.2472f, 26.9561f)
            curveTo(37.2504f, 33.4096f, 37.2521f, 39.8632f, 37.2554f, 46.3168f)
            curveTo(37.2554f, 46.5902f, 37.2398f, 46.8677f, 37.2833f, 47.1346f)
            curveTo(37.3391f, 47.4737f, 37.5764f, 47.651f, 37.9221f, 47.6494f)
            curveTo(38.2686f, 47.6469f, 38.4952f, 47.4646f, 38.5551f, 47.1255f)
            curveTo(38.5929f, 46.9129f, 38.5797f, 46.6896f, 38.5797f, 46.4712f)
            curveTo(38.5814f, 44.2288f, 38.5748f, 41.9865f, 38.5871f, 39.7442f)
            curveTo(38.5888f, 39.3952f, 38.6224f, 39.0274f, 38.7382f, 38.7022f)
            curveTo(38.9977f, 37.9731f, 39.7087f, 37.5527f, 40.4805f, 37.6028f)
            curveTo(41.2088f, 37.6496f, 41.8386f, 38.1382f, 42.0282f, 38.8607f)
            curveTo(42.1103f, 39.1719f, 42.1243f, 39.5077f, 42.1251f, 39.8328f)
            curveTo(42.1333f, 42.0202f, 42.1284f, 44.2083f, 42.1309f, 46.3956f)
            curveTo(42.1309f, 46.6411f, 42.1309f, 46.8891f, 42.1629f, 47.1321f)
            curveTo(42.2039f, 47.4417f, 42.4059f, 47.6157f, 42.713f, 47.6469f)
            curveTo(43.0546f, 47.6822f, 43.3181f, 47.5336f, 43.4134f, 47.2093f)
            curveTo(43.4807f, 46.9794f, 43.4741f, 46.7232f, 43.4749f, 46.4794f)
            curveTo(43.4799f, 44.5926f, 43.4634f, 42.7057f, 43.484f, 40.8189f)
            curveTo(43.4955f, 39.6982f, 44.3149f, 38.9592f, 45.3872f, 39.0446f)
            curveTo(46.1845f, 39.1078f, 46.8323f, 39.6908f, 46.9497f, 40.4815f)
            curveTo(46.994f, 40.7771f, 46.9866f, 41.0817f, 46.9866f, 41.3814f)
            curveTo(46.9883f, 46.8505f, 46.9735f, 52.3196f, 46.9973f, 57.7887f)
            curveTo(47.0039f, 59.3405f, 46.6467f, 60.7495f, 45.8109f, 62.0632f)
            curveTo(45.0153f, 63.3137f, 44.6606f, 64.7111f, 44.6548f, 66.1932f)
            curveTo(44.6515f, 67.144f, 44.6548f, 68.0939f, 44.6548f, 69.1088f)
            lineTo(44.6556f, 69.108f)
            close()
        }
        // White fill for the cuff's hole, the reverse of the cuff's inner edge in the dark path,
        // covering about x 27.5 to 47.1 and y 70.48 to 74.65.
        path(
            fill = SolidColor(Color(0xFFFFFFFF)), stroke = null, strokeLineWidth = 1.0f,
            strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 1.0f,
            pathFillType = NonZero
        ) {
            moveTo(37.2687f, 74.6475f)
            curveTo(34.4557f, 74.6475f, 31.6419f, 74.6475f, 28.829f, 74.6475f)
            curveTo(28.6106f, 74.6475f, 28.3897f, 74.6614f, 28.1738f, 74.6352f)
            curveTo(27.6934f, 74.576f, 27.4742f, 74.3576f, 27.512f, 73.8757f)
            curveTo(27.5826f, 72.9782f, 27.6975f, 72.0849f, 27.8059f, 71.1908f)
            curveTo(27.8593f, 70.7491f, 28.1237f, 70.5101f, 28.572f, 70.4904f)
            curveTo(28.7904f, 70.4806f, 29.0088f, 70.483f, 29.2272f, 70.483f)
            curveTo(34.6076f, 70.483f, 39.9889f, 70.483f, 45.3693f, 70.483f)
            curveTo(45.5877f, 70.483f, 45.8078f, 70.4707f, 46.0246f, 70.4921f)
            curveTo(46.5246f, 70.5405f, 46.7102f, 70.6924f, 46.7824f, 71.1859f)
            curveTo(46.9048f, 72.0225f, 47.014f, 72.8625f, 47.0903f, 73.7041f)
            curveTo(47.1544f, 74.4069f, 46.9351f, 74.6368f, 46.2003f, 74.6425f)
            curveTo(44.3159f, 74.6557f, 42.4307f, 74.6475f, 40.5464f, 74.6475f)
            curveTo(39.4536f, 74.6475f, 38.3615f, 74.6475f, 37.2687f, 74.6475f)
            close()
        }
        // From here on every path is stroke-only. Because fill = null, only the 1.22222-wide line
        // is painted, and Round caps extend each end by half that width, about 0.61. Each path
        // holds one segment, so there is no join and the Miter join with limit 1 never applies.
        // This path and the next form the left arrowhead of a horizontal arrow on y = 13.
        path(
            fill = null, stroke = SolidColor(Color(0xFF0696D7)), strokeLineWidth =
                1.22222f, strokeLineCap = Round, strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 1.0f, pathFillType = NonZero
        ) {
            // Starts 0.3335 off the axis rather than on it. The points (41.3331, 12.6665) and
            // (41.0, 13.0) are about 0.47 apart, less than the 1.22 sum of two cap radii, so the
            // arm's cap still touches the shaft's end.
            moveTo(41.3331f, 12.6665f)
            // The arm rises 2.667 over 2 units in x, running back from the left tip toward the
            // centre.
            lineTo(43.3331f, 9.99984f)
        }
        path(
            fill = null, stroke = SolidColor(Color(0xFF0696D7)), strokeLineWidth =
                1.22222f, strokeLineCap = Round, strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 1.0f, pathFillType = NonZero
        ) {
            // Lower arm of the same head, the mirror of the upper arm about y = 13. Its start is
            // 0.667 from the upper arm's start, so their round caps overlap.
            moveTo(41.3331f, 13.3335f)
            lineTo(43.3331f, 16.0002f)
        }
        // Right arrowhead: this arm and the next mirror the left arms about x = 49, the centre of
        // the cross.
        path(
            fill = null, stroke = SolidColor(Color(0xFF0696D7)), strokeLineWidth =
                1.22222f, strokeLineCap = Round, strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 1.0f, pathFillType = NonZero
        ) {
            moveTo(56.6669f, 13.3335f)
            lineTo(54.6669f, 16.0002f)
        }
        path(
            fill = null, stroke = SolidColor(Color(0xFF0696D7)), strokeLineWidth =
                1.22222f, strokeLineCap = Round, strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 1.0f, pathFillType = NonZero
        ) {
            moveTo(56.6669f, 12.6665f)
            lineTo(54.6669f, 9.99984f)
        }
        // Horizontal shaft from x 41 to 57 at y 13, stroked at 1.22 rather than 1.22222. Its ends
        // sit just outside the arm starts at x 41.3331 and 56.6669.
        path(
            fill = null, stroke = SolidColor(Color(0xFF0696D7)), strokeLineWidth =
                1.22f, strokeLineCap = Round, strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 1.0f, pathFillType = NonZero
        ) {
            moveTo(41.0f, 13.0f)
            horizontalLineTo(57.0f)
        }
        // Top arrowhead of a vertical arrow. Each arm leaves a point near (49, 5.33) and falls 2
        // units while moving 2.667 sideways, the horizontal heads turned a quarter.
        path(
            fill = null, stroke = SolidColor(Color(0xFF0696D7)), strokeLineWidth =
                1.22222f, strokeLineCap = Round, strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 1.0f, pathFillType = NonZero
        ) {
            moveTo(49.3329f, 5.3335f)
            lineTo(51.9996f, 7.3335f)
        }
        path(
            fill = null, stroke = SolidColor(Color(0xFF0696D7)), strokeLineWidth =
                1.22222f, strokeLineCap = Round, strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 1.0f, pathFillType = NonZero
        ) {
            moveTo(48.6669f, 5.3335f)
            lineTo(46.0002f, 7.3335f)
        }
        // Bottom arrowhead, the mirror of the top one about y = 13. The two arrows therefore cross
        // at (49, 13) and each reaches 8 units from that point.
        path(
            fill = null, stroke = SolidColor(Color(0xFF0696D7)), strokeLineWidth =
                1.22222f, strokeLineCap = Round, strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 1.0f, pathFillType = NonZero
        ) {
            moveTo(48.6677f, 20.6665f)
            lineTo(46.0011f, 18.6665f)
        }
        path(
            fill = null, stroke = SolidColor(Color(0xFF0696D7)), strokeLineWidth =
                1.22222f, strokeLineCap = Round, strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 1.0f, pathFillType = NonZero
        ) {
            moveTo(49.3337f, 20.6665f)
            lineTo(52.0004f, 18.6665f)
        }
        path(
            fill = null, stroke = SolidColor(Color(0xFF0696D7)), strokeLineWidth =
                1.22f, strokeLineCap = Round, strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 1.0f, pathFillType = NonZero
        ) {
            // Vertical shaft from y 5 to 21 at x 48.9999, the same 1.22 width as the horizontal
            // shaft. It is drawn last, so it paints over the horizontal shaft where they cross.
            moveTo(48.9999f, 5.0f)
            lineTo(48.9999f, 21.0f)
        }
    }.build()
}
