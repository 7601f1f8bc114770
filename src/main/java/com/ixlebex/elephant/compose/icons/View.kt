/*
 * Defines a 24 by 24 vector icon from one filled path, plus a Compose preview of it, in the same
 * way as the other icon: a lazily built ImageVector that a preview passes to Material's Icon. The
 * path draws two overlapping rounded frames as one outer outline plus two inner subpaths wound the
 * opposite way, which the default nonzero fill rule leaves empty.
 */
package com.ixlebex.elephant.compose.icons

import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * Built on first read and reused afterwards; the name given to the builder names the vector and is
 * not drawn.
 */
val View: ImageVector by lazy {
    ImageVector.Builder("View", 24.dp, 24.dp, 24f, 24f).apply {
        path(fill = SolidColor(Color(0xFF3C3C3C))) {
            moveTo(17.84f, 4.51f)
            horizontalLineTo(17.54f)
            verticalLineTo(4.05f)
            // Curve pairs like this one round a corner of radius 3.75: the points 17.54, 4.05 and
            // 13.79, 0.3 differ by 3.75 on each axis.
            curveTo(17.5374f, 3.0563f, 17.1414f, 2.104f, 16.4387f, 1.4013f)
            curveTo(15.736f, 0.6986f, 14.7838f, 0.3027f, 13.79f, 0.3f)
            horizontalLineTo(4f)
            curveTo(3.0062f, 0.3027f, 2.054f, 0.6986f, 1.3513f, 1.4013f)
            curveTo(0.6486f, 2.104f, 0.2526f, 3.0563f, 0.25f, 4.05f)
            verticalLineTo(11.74f)
            curveTo(0.2526f, 12.7338f, 0.6486f, 13.6861f, 1.3513f, 14.3888f)
            curveTo(2.054f, 15.0915f, 3.0062f, 15.4874f, 4f, 15.49f)
            horizontalLineTo(4.46f)
            verticalLineTo(15.79f)
            curveTo(4.4626f, 16.8262f, 4.8754f, 17.8192f, 5.6081f, 18.5519f)
            curveTo(6.3408f, 19.2846f, 7.3338f, 19.6974f, 8.37f, 19.7001f)
            horizontalLineTo(17.84f)
            curveTo(18.8762f, 19.6974f, 19.8692f, 19.2846f, 20.6019f, 18.5519f)
            curveTo(21.3346f, 17.8192f, 21.7474f, 16.8262f, 21.75f, 15.79f)
            verticalLineTo(8.42f)
            curveTo(21.7474f, 7.3839f, 21.3346f, 6.3909f, 20.6019f, 5.6582f)
            curveTo(19.8692f, 4.9255f, 18.8762f, 4.5127f, 17.84f, 4.51f)
            close()
            // This is the inner edge of the upper-left frame, with its sides at x 1.75 and y 1.8
            // sitting 1.5 units inside the outer edges at 0.25 and 0.3, so the frame band is 1.5
            // units wide.
            moveTo(4f, 14f)
            curveTo(3.4033f, 14f, 2.831f, 13.763f, 2.409f, 13.341f)
            curveTo(1.9871f, 12.9191f, 1.75f, 12.3468f, 1.75f, 11.75f)
            verticalLineTo(4.05f)
            curveTo(1.75f, 3.4533f, 1.9871f, 2.881f, 2.409f, 2.4591f)
            curveTo(2.831f, 2.0371f, 3.4033f, 1.8001f, 4f, 1.8001f)
            horizontalLineTo(13.79f)
            curveTo(14.3798f, 1.8105f, 14.9418f, 2.0522f, 15.3552f, 2.473f)
            curveTo(15.7685f, 2.8939f, 16.0001f, 3.4602f, 16f, 4.05f)
            verticalLineTo(11.74f)
            curveTo(16.0027f, 12.3316f, 15.7723f, 12.9005f, 15.3587f, 13.3235f)
            curveTo(14.9451f, 13.7465f, 14.3815f, 13.9895f, 13.79f, 14f)
            horizontalLineTo(4f)
            close()
            // This is the inner edge of the lower-right frame, 1.5 units inside its outer edge at
            // x 21.75; its upper-left edges follow the first frame's outer outline at y 15.49 and
            // x 17.58, so this band shows only outside the first frame.
            moveTo(20.25f, 15.8f)
            curveTo(20.25f, 16.4392f, 19.9961f, 17.0522f, 19.5441f, 17.5042f)
            curveTo(19.0922f, 17.9561f, 18.4792f, 18.21f, 17.84f, 18.21f)
            horizontalLineTo(8.37f)
            curveTo(7.7361f, 18.1995f, 7.1318f, 17.9396f, 6.6882f, 17.4866f)
            curveTo(6.2445f, 17.0336f, 5.9973f, 16.4241f, 6f, 15.79f)
            verticalLineTo(15.49f)
            horizontalLineTo(13.83f)
            curveTo(14.8238f, 15.4874f, 15.776f, 15.0915f, 16.4787f, 14.3888f)
            curveTo(17.1814f, 13.6861f, 17.5774f, 12.7338f, 17.58f, 11.74f)
            verticalLineTo(6.0001f)
            horizontalLineTo(17.88f)
            curveTo(18.5192f, 6.0001f, 19.1322f, 6.254f, 19.5841f, 6.7059f)
            curveTo(20.0361f, 7.1579f, 20.29f, 7.7709f, 20.29f, 8.4101f)
            lineTo(20.25f, 15.8f)
            close()
        }
    }.build()
}

@Composable
@Preview
fun ViewPreview() {
    Surface {
        Icon(View, contentDescription = null)
    }
}
