/*
 * Builds a gear-shaped outline icon as a lazily created Compose ImageVector on a 24 by 24
 * viewport. One filled path holds several subpaths: a toothed outer outline, an inner contour of
 * the same shape, a circle of radius about 4 and a smaller circle of radius about 2.6, both
 * centred near (12, 12.1), plus two tiny slivers near the left edge. Under the NonZero rule, the
 * inner contour and the small circle wind opposite to the shapes around them, so they stay empty
 * and the icon shows a gear band around a round ring.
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
 * The lazy delegate builds the vector on the first read and returns the same instance after that.
 * Kotlin's default lazy mode synchronizes that first build.
 */
public val Settings: ImageVector by lazy {
    // Viewport and default size are both 24, so one path unit is one dp at the default size.
    // Drawing the icon at 48.dp scales every coordinate by 2.
    ImageVector.Builder(
        name = "Settings",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f
    ).apply {
        // Fill and stroke both use the opaque colour 0xFF3C3C3C, so the colour is built in, and
        // another colour has to come from a tint where the icon is drawn. With NonZero, a subpath
        // cuts a hole only when it winds opposite to the contour around it, so reversing any
        // contour's point order below would fill that hole.
        path(
            fill = SolidColor(Color(0xFF3C3C3C)),
            stroke = SolidColor(Color(0xFF3C3C3C)),
            strokeLineWidth = 0f,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 1f,
            pathFillType = PathFillType.NonZero
        ) {
            // A tiny closed sliver about 0.1 units across, around x = 2 and y = 8.8 to 9. It
            // overlaps the left corner of the outer outline and adds almost no visible area.
            moveTo(2.00003f, 8.85986f)
            curveTo(2.0f, 8.8599f, 2.0f, 8.8599f, 2.0f, 8.7799f)
            curveTo(1.9947f, 8.823f, 1.9947f, 8.8667f, 2.0f, 8.9099f)
            verticalLineTo(8.99986f)
            verticalLineTo(8.85986f)
            close()
            // The outer outline starts on the right edge and runs up the right side first, which
            // is counter-clockwise on screen. Each run of curves rounds a tooth tip, and the
            // lineTo calls draw the straight flanks between the teeth.
            moveTo(21.74f, 14.7999f)
            curveTo(21.186f, 14.4465f, 20.7526f, 13.933f, 20.4972f, 13.3275f)
            curveTo(20.2418f, 12.7221f, 20.1765f, 12.0533f, 20.31f, 11.4099f)
            curveTo(20.3986f, 10.9897f, 20.5709f, 10.5917f, 20.8166f, 10.2395f)
            curveTo(21.0623f, 9.8873f, 21.3763f, 9.5881f, 21.74f, 9.3599f)
            curveTo(21.9016f, 9.2567f, 22.0176f, 9.0956f, 22.064f, 8.9096f)
            curveTo(22.1105f, 8.7236f, 22.0841f, 8.5269f, 21.99f, 8.3599f)
            lineTo(20.14f, 5.18986f)
            curveTo(20.045f, 5.0197f, 19.8875f, 4.8933f, 19.7008f, 4.8373f)
            curveTo(19.5141f, 4.7813f, 19.313f, 4.8002f, 19.14f, 4.8899f)
            curveTo(18.5156f, 5.1796f, 17.8153f, 5.2637f, 17.14f, 5.1299f)
            curveTo(16.4566f, 4.9857f, 15.8389f, 4.6227f, 15.3805f, 4.0957f)
            curveTo(14.9221f, 3.5687f, 14.6481f, 2.9066f, 14.6f, 2.2099f)
            curveTo(14.5873f, 2.0197f, 14.5027f, 1.8416f, 14.3634f, 1.7116f)
            curveTo(14.2241f, 1.5816f, 14.0406f, 1.5094f, 13.85f, 1.5099f)
            // The top edge of the upper tooth at y about 1.5 is the highest point of the icon.
            horizontalLineTo(10.17f)
            curveTo(9.9804f, 1.5069f, 9.7969f, 1.5768f, 9.6573f, 1.7052f)
            curveTo(9.5178f, 1.8336f, 9.4328f, 2.0107f, 9.42f, 2.1999f)
            curveTo(9.4114f, 2.3551f, 9.388f, 2.5091f, 9.35f, 2.6599f)
            curveTo(9.2689f, 3.0688f, 9.1079f, 3.4577f, 8.8762f, 3.8043f)
            curveTo(8.6446f, 4.1509f, 8.3468f, 4.4485f, 8.0f, 4.6799f)
            curveTo(7.2866f, 5.1397f, 6.4213f, 5.3013f, 5.59f, 5.1299f)
            curveTo(5.3462f, 5.0773f, 5.1083f, 5.0003f, 4.88f, 4.8999f)
            curveTo(4.7082f, 4.8093f, 4.508f, 4.789f, 4.3215f, 4.8431f)
            curveTo(4.135f, 4.8971f, 3.9768f, 5.0215f, 3.88f, 5.1899f)
            // This flank is the upper left one. The curves after it round the left tooth tip near
            // x = 1.9, then the outline turns down the left side.
            lineTo(2.00003f, 8.32986f)
            curveTo(1.9321f, 8.4448f, 1.8975f, 8.5764f, 1.9f, 8.7099f)
            verticalLineTo(8.77986f)
            curveTo(1.9f, 8.7799f, 1.9f, 8.8399f, 1.9f, 8.8599f)
            curveTo(1.925f, 8.9119f, 1.9589f, 8.9593f, 2.0f, 8.9999f)
            curveTo(2.0266f, 9.09f, 2.0746f, 9.1724f, 2.14f, 9.2399f)
            curveTo(2.1834f, 9.2875f, 2.234f, 9.328f, 2.29f, 9.3599f)
            lineTo(2.43003f, 9.45986f)
            curveTo(2.9518f, 9.8173f, 3.3551f, 10.3222f, 3.5885f, 10.91f)
            curveTo(3.8218f, 11.4978f, 3.8746f, 12.1419f, 3.74f, 12.7599f)
            curveTo(3.6494f, 13.1818f, 3.473f, 13.5805f, 3.2219f, 13.9315f)
            curveTo(2.9707f, 14.2824f, 2.6502f, 14.578f, 2.28f, 14.7999f)
            curveTo(2.1185f, 14.903f, 2.0025f, 15.0641f, 1.956f, 15.2501f)
            curveTo(1.9095f, 15.4361f, 1.936f, 15.6328f, 2.03f, 15.7999f)
            lineTo(3.87003f, 18.9999f)
            curveTo(3.9668f, 19.1683f, 4.125f, 19.2926f, 4.3115f, 19.3467f)
            curveTo(4.498f, 19.4007f, 4.6982f, 19.3804f, 4.87f, 19.2899f)
            curveTo(5.4947f, 19.0007f, 6.1947f, 18.9167f, 6.87f, 19.0499f)
            curveTo(7.5334f, 19.1896f, 8.1355f, 19.5358f, 8.5899f, 20.0388f)
            curveTo(9.0444f, 20.5418f, 9.328f, 21.1758f, 9.4f, 21.8499f)
            curveTo(9.4197f, 22.0329f, 9.5059f, 22.2023f, 9.6424f, 22.3259f)
            curveTo(9.7788f, 22.4494f, 9.956f, 22.5185f, 10.14f, 22.5199f)
            horizontalLineTo(13.85f)
            curveTo(14.0352f, 22.5187f, 14.2136f, 22.45f, 14.3517f, 22.3267f)
            curveTo(14.4898f, 22.2033f, 14.5781f, 22.0337f, 14.6f, 21.8499f)
            curveTo(14.6f, 21.7399f, 14.6f, 21.6299f, 14.65f, 21.5199f)
            curveTo(14.7335f, 21.1036f, 14.8985f, 20.7079f, 15.1354f, 20.3557f)
            curveTo(15.3724f, 20.0034f, 15.6767f, 19.7015f, 16.0308f, 19.4673f)
            curveTo(16.3849f, 19.2331f, 16.7818f, 19.0712f, 17.1987f, 18.991f)
            curveTo(17.6156f, 18.9108f, 18.0443f, 18.9138f, 18.46f, 18.9999f)
            curveTo(18.7029f, 19.0602f, 18.9404f, 19.1405f, 19.17f, 19.2399f)
            curveTo(19.343f, 19.3296f, 19.5441f, 19.3484f, 19.7308f, 19.2924f)
            curveTo(19.9175f, 19.2364f, 20.075f, 19.11f, 20.17f, 18.9399f)
            lineTo(22.0f, 15.8099f)
            curveTo(22.0962f, 15.6407f, 22.1228f, 15.4407f, 22.0743f, 15.2523f)
            curveTo(22.0258f, 15.0638f, 21.9059f, 14.9016f, 21.74f, 14.7999f)
            close()
            // The inner contour traces the gear inset by about 1.5 units, since its top is at y
            // 3.0 and the outer top is at 1.51. It runs left along the bottom first, which is
            // clockwise on screen and opposite to the outer outline, so NonZero leaves it empty.
            moveTo(19.16f, 17.6699f)
            curveTo(19.0326f, 17.6272f, 18.9023f, 17.5938f, 18.77f, 17.5699f)
            curveTo(17.5838f, 17.3177f, 16.346f, 17.5338f, 15.3154f, 18.173f)
            curveTo(14.2848f, 18.8123f, 13.5412f, 19.8251f, 13.24f, 20.9999f)
            horizontalLineTo(10.78f)
            curveTo(10.5636f, 20.1489f, 10.1122f, 19.3761f, 9.4774f, 18.7695f)
            curveTo(8.8426f, 18.163f, 8.0499f, 17.7473f, 7.19f, 17.5699f)
            curveTo(6.4114f, 17.3976f, 5.6012f, 17.4321f, 4.84f, 17.6699f)
            lineTo(3.67003f, 15.6699f)
            curveTo(4.4543f, 14.9928f, 4.9924f, 14.075f, 5.2f, 13.0599f)
            curveTo(5.3741f, 12.233f, 5.323f, 11.3746f, 5.0521f, 10.5743f)
            curveTo(4.7813f, 9.774f, 4.3005f, 9.061f, 3.66f, 8.5099f)
            lineTo(4.85003f, 6.50986f)
            lineTo(5.24003f, 6.59986f)
            curveTo(6.456f, 6.861f, 7.726f, 6.6284f, 8.7705f, 5.9533f)
            curveTo(9.8151f, 5.2782f, 10.5487f, 4.2158f, 10.81f, 2.9999f)
            horizontalLineTo(13.19f)
            curveTo(13.3877f, 3.882f, 13.8351f, 4.6887f, 14.4788f, 5.3235f)
            curveTo(15.1224f, 5.9583f, 15.9352f, 6.3944f, 16.82f, 6.5799f)
            curveTo(17.5958f, 6.7472f, 18.4014f, 6.7127f, 19.16f, 6.4799f)
            lineTo(20.36f, 8.47986f)
            curveTo(19.8515f, 8.921f, 19.4438f, 9.4663f, 19.1643f, 10.0788f)
            curveTo(18.8848f, 10.6913f, 18.7402f, 11.3566f, 18.7402f, 12.0299f)
            curveTo(18.7402f, 12.7031f, 18.8848f, 13.3684f, 19.1643f, 13.9809f)
            curveTo(19.4438f, 14.5934f, 19.8515f, 15.1387f, 20.36f, 15.5799f)
            lineTo(19.16f, 17.6699f)
            close()
            // The larger circle starts at its top and passes through its left side first, which is
            // counter-clockwise, the same direction as the outer outline. So NonZero fills it
            // inside the gear's hole.
            moveTo(12.0f, 7.99986f)
            curveTo(11.1911f, 7.9999f, 10.4003f, 8.2397f, 9.7278f, 8.6891f)
            curveTo(9.0551f, 9.1386f, 8.5309f, 9.7773f, 8.2214f, 10.5247f)
            curveTo(7.9118f, 11.272f, 7.8308f, 12.0944f, 7.9886f, 12.8878f)
            curveTo(8.1464f, 13.6812f, 8.536f, 14.4099f, 9.108f, 14.9819f)
            curveTo(9.68f, 15.5539f, 10.4087f, 15.9435f, 11.2021f, 16.1013f)
            curveTo(11.9955f, 16.2591f, 12.8179f, 16.1781f, 13.5652f, 15.8685f)
            curveTo(14.3126f, 15.559f, 14.9513f, 15.0347f, 15.4007f, 14.3621f)
            curveTo(15.8502f, 13.6895f, 16.09f, 12.8988f, 16.09f, 12.0899f)
            curveTo(16.0874f, 11.0059f, 15.6556f, 9.9672f, 14.8892f, 9.2007f)
            curveTo(14.1227f, 8.4343f, 13.084f, 8.0025f, 12.0f, 7.9999f)
            close()
            // The smaller circle starts at its bottom and passes through its left side first,
            // which is clockwise and opposite to the larger circle, so it stays empty and the
            // centre shows as a ring.
            moveTo(12.0f, 14.6799f)
            curveTo(11.4878f, 14.6799f, 10.987f, 14.528f, 10.5611f, 14.2434f)
            curveTo(10.1352f, 13.9588f, 9.8032f, 13.5543f, 9.6072f, 13.081f)
            curveTo(9.4111f, 12.6077f, 9.3599f, 12.087f, 9.4598f, 11.5846f)
            curveTo(9.5597f, 11.0822f, 9.8064f, 10.6207f, 10.1686f, 10.2585f)
            curveTo(10.5308f, 9.8962f, 10.9923f, 9.6496f, 11.4947f, 9.5496f)
            curveTo(11.9972f, 9.4497f, 12.5179f, 9.501f, 12.9912f, 9.697f)
            curveTo(13.4644f, 9.893f, 13.8689f, 10.225f, 14.1535f, 10.6509f)
            curveTo(14.4381f, 11.0769f, 14.59f, 11.5776f, 14.59f, 12.0899f)
            curveTo(14.5848f, 12.7742f, 14.3099f, 13.4289f, 13.825f, 13.9119f)
            curveTo(13.3402f, 14.3949f, 12.6844f, 14.6672f, 12.0f, 14.6699f)
            // This closes a 0.01-unit gap between where the arc ends (y 14.6699) and the start
            // point (y 14.6799) before close().
            verticalLineTo(14.6799f)
            close()
            // A second tiny sliver from about (1.94, 8.8) to (2.42, 9.45). It overlaps the first
            // one and the left edge of the outer outline.
            moveTo(2.42003f, 9.44986f)
            curveTo(2.3733f, 9.4383f, 2.3292f, 9.4179f, 2.29f, 9.3899f)
            curveTo(2.2005f, 9.3399f, 2.1228f, 9.2711f, 2.0624f, 9.1882f)
            curveTo(2.002f, 9.1054f, 1.9603f, 9.0104f, 1.94f, 8.9099f)
            curveTo(1.9347f, 8.8667f, 1.9347f, 8.823f, 1.94f, 8.7799f)
            curveTo(1.94f, 8.7799f, 1.94f, 8.8399f, 1.94f, 8.8599f)
            lineTo(2.00003f, 8.99986f)
            curveTo(2.0266f, 9.09f, 2.0746f, 9.1724f, 2.14f, 9.2399f)
            curveTo(2.1834f, 9.2875f, 2.234f, 9.328f, 2.29f, 9.3599f)
            lineTo(2.42003f, 9.44986f)
            close()
        }
    }.build()
}
