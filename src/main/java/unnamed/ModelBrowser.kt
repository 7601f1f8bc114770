/*
 * Builds a 24 by 24 dp vector icon from one dark grey filled path. The icon is an outlined box
 * shape with two inner faces cut out, plus a ring with a diagonal handle at its lower right. The
 * box outline and the ring are separate subpaths. Each hole is a later subpath wound the opposite
 * way, so the nonzero fill rule leaves it empty. The vector is built once, and every caller shares
 * that one ImageVector instance.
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

/**
 * lazy runs the builder on the first read only, and later reads return the cached vector; Kotlin's
 * default lazy is synchronized, so concurrent first reads still build it once.
 */
public val ModelBrowser: ImageVector by lazy {
            // The viewport matches the default size, so one path unit is one dp when drawn at 24
            // dp; drawn at 48 dp, each unit becomes 2 dp.
            Builder(name = "ModelBrowser", defaultWidth = 24.0.dp,
                    defaultHeight = 24.0.dp, viewportWidth = 24.0f, viewportHeight = 24.0f).apply {
                // The colour is opaque because its alpha byte is FF. With stroke null, the shape
                // is painted by fill alone, so line thickness comes from the gap between outer and
                // inner subpaths.
                path(fill = SolidColor(Color(0xFF3C3C3C)), stroke = null, strokeLineWidth = 1.0f,
                        strokeLineCap = Butt, strokeLineJoin = Miter, strokeLineMiter = 1.0f,
                        pathFillType = NonZero) {
                    // Box outline, starting at a notch on its lower edge; it runs down the centre
                    // edge and across, then around the outer rim before returning to the notch.
                    moveTo(12.9662f, 19.1257f)
                    lineTo(11.3192f, 20.0767f)
                    verticalLineTo(11.9237f)
                    lineTo(17.9382f, 8.67174f)
                    verticalLineTo(10.6887f)
                    // This curve and the one that closes the subpath bend around the ring about
                    // 5.05 units from its centre near (16.4, 15.46). That is roughly 0.8 units
                    // outside the ring's outer radius, which leaves a clear gap between box and
                    // ring.
                    curveTo(18.4753f, 10.8443f, 18.9823f, 11.089f, 19.4382f, 11.4127f)
                    verticalLineTo(7.31274f)
                    curveTo(19.4382f, 7.181f, 19.4035f, 7.0516f, 19.3377f, 6.9375f)
                    curveTo(19.2719f, 6.8235f, 19.1772f, 6.7287f, 19.0632f, 6.6627f)
                    lineTo(10.9442f, 1.97374f)
                    curveTo(10.83f, 1.9084f, 10.7007f, 1.874f, 10.5692f, 1.874f)
                    curveTo(10.4376f, 1.874f, 10.3084f, 1.9084f, 10.1942f, 1.9737f)
                    lineTo(2.0742f, 6.66174f)
                    curveTo(2.0582f, 6.6717f, 2.0512f, 6.6897f, 2.0352f, 6.7007f)
                    curveTo(1.9612f, 6.7517f, 1.8972f, 6.8158f, 1.8462f, 6.8897f)
                    curveTo(1.8265f, 6.9128f, 1.8085f, 6.9372f, 1.7922f, 6.9627f)
                    curveTo(1.7862f, 6.9737f, 1.7752f, 6.9817f, 1.7702f, 6.9937f)
                    curveTo(1.7248f, 7.0894f, 1.7009f, 7.1939f, 1.7002f, 7.2997f)
                    verticalLineTo(7.31174f)
                    verticalLineTo(16.6877f)
                    curveTo(1.7002f, 16.8193f, 1.7348f, 16.9486f, 1.8007f, 17.0625f)
                    curveTo(1.8665f, 17.1765f, 1.9612f, 17.271f, 2.0752f, 17.3367f)
                    lineTo(10.1952f, 22.0247f)
                    curveTo(10.3091f, 22.0909f, 10.4385f, 22.1257f, 10.5702f, 22.1257f)
                    curveTo(10.7019f, 22.1257f, 10.8313f, 22.0909f, 10.9452f, 22.0247f)
                    lineTo(14.3342f, 20.0677f)
                    curveTo(13.8295f, 19.8312f, 13.3672f, 19.5129f, 12.9662f, 19.1257f)
                    close()
                    // Left face hole: its corners run clockwise on screen (y down) while the box
                    // outline runs the other way, so nonzero winding cancels to zero and the face
                    // stays unfilled.
                    moveTo(9.8192f, 20.0767f)
                    lineTo(3.2002f, 16.2547f)
                    verticalLineTo(8.49174f)
                    lineTo(9.8202f, 11.5917f)
                    lineTo(9.8192f, 20.0767f)
                    close()
                    // Top face hole, a four-corner diamond wound the same way as the left face
                    // hole, so it is also left unfilled.
                    moveTo(10.9072f, 10.4547f)
                    curveTo(10.9002f, 10.4547f, 10.8952f, 10.4447f, 10.8872f, 10.4407f)
                    lineTo(4.0682f, 7.24074f)
                    lineTo(10.5682f, 3.48774f)
                    lineTo(17.2412f, 7.34074f)
                    lineTo(10.9072f, 10.4547f)
                    close()
                    // Ring outer edge joined with the handle: the path leaves the ring at the
                    // lower right, runs out to a rounded end near (22, 21.9) and comes back, so
                    // ring and handle fill as one shape.
                    moveTo(22.5242f, 20.6457f)
                    lineTo(19.8362f, 17.9567f)
                    curveTo(20.3683f, 17.2343f, 20.6562f, 16.361f, 20.6582f, 15.4637f)
                    curveTo(20.6604f, 14.5125f, 20.3446f, 13.5878f, 19.7609f, 12.8366f)
                    curveTo(19.1773f, 12.0854f, 18.3593f, 11.5509f, 17.4371f, 11.3179f)
                    curveTo(16.5148f, 11.0849f, 15.5411f, 11.1669f, 14.6707f, 11.5507f)
                    curveTo(13.8003f, 11.9346f, 13.0833f, 12.5984f, 12.6334f, 13.4365f)
                    curveTo(12.1835f, 14.2747f, 12.0267f, 15.2392f, 12.1879f, 16.1767f)
                    curveTo(12.349f, 17.1142f, 12.8189f, 17.9709f, 13.5228f, 18.6108f)
                    curveTo(14.2267f, 19.2506f, 15.1243f, 19.6368f, 16.0729f, 19.708f)
                    curveTo(17.0215f, 19.7792f, 17.9666f, 19.5313f, 18.7582f, 19.0037f)
                    lineTo(21.4582f, 21.7037f)
                    curveTo(21.5269f, 21.7774f, 21.6097f, 21.8365f, 21.7017f, 21.8775f)
                    curveTo(21.7937f, 21.9185f, 21.893f, 21.9405f, 21.9937f, 21.9423f)
                    curveTo(22.0944f, 21.9441f, 22.1944f, 21.9256f, 22.2878f, 21.8879f)
                    curveTo(22.3812f, 21.8501f, 22.466f, 21.794f, 22.5372f, 21.7228f)
                    curveTo(22.6085f, 21.6516f, 22.6646f, 21.5667f, 22.7023f, 21.4733f)
                    curveTo(22.74f, 21.3799f, 22.7586f, 21.2799f, 22.7568f, 21.1792f)
                    curveTo(22.755f, 21.0785f, 22.733f, 20.9792f, 22.692f, 20.8872f)
                    curveTo(22.651f, 20.7952f, 22.5919f, 20.7124f, 22.5182f, 20.6437f)
                    lineTo(22.5242f, 20.6457f)
                    close()
                    // Inner disk hole, centred about (16.4, 15.46) with radius about 2.76 against
                    // the outer edge's 4.26, so the ring is about 1.5 units thick; it is wound
                    // opposite to the outer edge so it stays empty.
                    moveTo(13.6412f, 15.4637f)
                    curveTo(13.641f, 14.918f, 13.8026f, 14.3845f, 14.1057f, 13.9306f)
                    curveTo(14.4087f, 13.4768f, 14.8396f, 13.123f, 15.3437f, 12.914f)
                    curveTo(15.8478f, 12.7051f, 16.4026f, 12.6503f, 16.9378f, 12.7566f)
                    curveTo(17.4731f, 12.863f, 17.9648f, 13.1257f, 18.3507f, 13.5115f)
                    curveTo(18.7367f, 13.8973f, 18.9996f, 14.3889f, 19.1061f, 14.9241f)
                    curveTo(19.2126f, 15.4593f, 19.1581f, 16.0141f, 18.9493f, 16.5183f)
                    curveTo(18.7405f, 17.0225f, 18.3869f, 17.4535f, 17.9331f, 17.7567f)
                    curveTo(17.4794f, 18.0599f, 16.9459f, 18.2217f, 16.4002f, 18.2217f)
                    curveTo(15.669f, 18.2207f, 14.968f, 17.9298f, 14.4508f, 17.4128f)
                    curveTo(13.9337f, 16.8959f, 13.6425f, 16.195f, 13.6412f, 15.4637f)
                    close()
                }
            }
            .build()
}
