/*
 * Defines one 22 by 22 vector icon as a lazily built Compose ImageVector, exposed as the top-level
 * property Assets, which Java callers reach through the class AssetsKt. The icon is a single
 * filled path of six closed subpaths: an outer contour with four rounded lobes reaching near each
 * edge of the viewport, one smaller loop inside each lobe, and a small loop around the centre. All
 * commands use absolute viewport coordinates.
 */
@file:JvmName("AssetsKt")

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
 * Built on the first read of Assets and cached by lazy, which synchronizes by default, so every
 * later read returns the same ImageVector instance instead of rebuilding the path.
 */
public val Assets: ImageVector by lazy {
    // The default size of 22 dp equals the 22 by 22 viewport, so one path unit is one dp at the
    // default size; drawn at another size the whole path scales by one factor, for example 44 dp
    // doubles every coordinate.
    ImageVector.Builder(
        name = "Assets",
        defaultWidth = 22.dp,
        defaultHeight = 22.dp,
        viewportWidth = 22.0F,
        viewportHeight = 22.0F,
    ).apply {
        // Colour 0xFF3C3C3C has alpha byte FF and fillAlpha is 1, so the dark grey fill is fully
        // opaque. Under NonZero filling, whether an inner subpath shows as a hole or as filled
        // area depends on its winding direction relative to the outer contour.
        path(
            fill = SolidColor(Color(0xFF3C3C3C)),
            fillAlpha = 1.0F,
            stroke = null,
            strokeAlpha = 1.0F,
            strokeLineWidth = 1.0F,
            strokeLineCap = StrokeCap.Butt,
            strokeLineJoin = StrokeJoin.Miter,
            strokeLineMiter = 1.0F,
            pathFillType = PathFillType.NonZero,
        ) {
            // Outer contour: starts at (17.24, 7.28) and runs as cubic Béziers (two control
            // points, then the end point) through the top lobe near y 0.25, the left lobe near x
            // 0.24, the bottom lobe near y 21.75 and the right lobe near x 21.74, then back here.
            moveTo(17.24F, 7.28004F)
            curveTo(15.5891F, 7.3329F, 13.9871F, 7.853F, 12.62F, 8.78F)
            // Short straight joins like this one link each lobe to the next, placing the contour's
            // inner corners near (12.5, 8.7), (8.7, 9.5), (9.5, 13.3) and (13.3, 12.5).
            lineTo(12.49F, 8.69004F)
            curveTo(12.5534F, 7.8753F, 12.8798F, 7.1032F, 13.42F, 6.49F)
            curveTo(13.7199F, 6.2067F, 14.0562F, 5.9646F, 14.42F, 5.77F)
            curveTo(14.9109F, 5.5733F, 15.3349F, 5.2397F, 15.6416F, 4.8089F)
            curveTo(15.9483F, 4.3781F, 16.1247F, 3.8683F, 16.15F, 3.34F)
            curveTo(16.15F, 2.61F, 15.83F, 0.25F, 11.8F, 0.25F)
            curveTo(11.1931F, 0.1932F, 10.5811F, 0.2707F, 10.0076F, 0.4771F)
            curveTo(9.434F, 0.6835F, 8.913F, 1.0136F, 8.4815F, 1.4442F)
            curveTo(8.05F, 1.8747F, 7.7187F, 2.395F, 7.511F, 2.9681F)
            curveTo(7.3033F, 3.5412F, 7.2245F, 4.153F, 7.28F, 4.76F)
            curveTo(7.3378F, 6.4147F, 7.8612F, 8.0195F, 8.79F, 9.39F)
            lineTo(8.70001F, 9.52004F)
            curveTo(7.8821F, 9.4497F, 7.108F, 9.1204F, 6.49F, 8.58F)
            curveTo(6.2062F, 8.2782F, 5.961F, 7.9423F, 5.76F, 7.58F)
            curveTo(5.5643F, 7.0885F, 5.231F, 6.6638F, 4.8F, 6.357F)
            curveTo(4.3689F, 6.0501F, 3.8586F, 5.8741F, 3.33F, 5.85F)
            curveTo(2.6F, 5.85F, 0.24F, 6.16F, 0.24F, 10.19F)
            curveTo(0.1816F, 10.7977F, 0.2579F, 11.4108F, 0.4636F, 11.9856F)
            curveTo(0.6693F, 12.5604F, 0.9992F, 13.0827F, 1.43F, 13.5154F)
            curveTo(1.8607F, 13.948F, 2.3816F, 14.2803F, 2.9554F, 14.4885F)
            curveTo(3.5293F, 14.6968F, 4.1421F, 14.7758F, 4.75F, 14.72F)
            curveTo(6.4041F, 14.6591F, 8.008F, 14.136F, 9.38F, 13.21F)
            lineTo(9.52001F, 13.3F)
            curveTo(9.4476F, 14.1144F, 9.1184F, 14.8848F, 8.58F, 15.5F)
            curveTo(8.2805F, 15.7866F, 7.9442F, 16.0321F, 7.58F, 16.23F)
            curveTo(7.0884F, 16.4257F, 6.6638F, 16.7591F, 6.3569F, 17.1901F)
            curveTo(6.0501F, 17.6211F, 5.8741F, 18.1315F, 5.85F, 18.66F)
            curveTo(5.85F, 19.39F, 6.16F, 21.75F, 10.19F, 21.75F)
            curveTo(10.7977F, 21.8085F, 11.4108F, 21.7322F, 11.9856F, 21.5265F)
            curveTo(12.5604F, 21.3208F, 13.0827F, 20.9908F, 13.5154F, 20.5601F)
            curveTo(13.948F, 20.1294F, 14.2803F, 19.6085F, 14.4885F, 19.0346F)
            curveTo(14.6967F, 18.4607F, 14.7758F, 17.848F, 14.72F, 17.24F)
            curveTo(14.6634F, 15.5898F, 14.1436F, 13.9888F, 13.22F, 12.62F)
            lineTo(13.31F, 12.48F)
            curveTo(14.1221F, 12.5497F, 14.8901F, 12.8794F, 15.5F, 13.42F)
            curveTo(15.7833F, 13.72F, 16.0254F, 14.0562F, 16.22F, 14.42F)
            curveTo(16.4175F, 14.9124F, 16.7526F, 15.3374F, 17.1853F, 15.6442F)
            curveTo(17.6181F, 15.951F, 18.1301F, 16.1267F, 18.66F, 16.15F)
            curveTo(19.38F, 16.15F, 21.74F, 15.83F, 21.74F, 11.8F)
            curveTo(21.7985F, 11.1937F, 21.7224F, 10.5819F, 21.5172F, 10.0083F)
            curveTo(21.3121F, 9.4347F, 20.9828F, 8.9134F, 20.553F, 8.4817F)
            curveTo(20.1232F, 8.05F, 19.6035F, 7.7185F, 19.0308F, 7.5107F)
            curveTo(18.4581F, 7.303F, 17.8466F, 7.2243F, 17.24F, 7.28F)
            // The last curve already ends at the start point (17.24, 7.28), so close adds a
            // zero-length segment and only seals the contour for filling.
            close()
            // Inner loop of the left lobe, starting at (4.75, 13.22) and staying between x 1.70
            // and 8.46.
            moveTo(4.75001F, 13.22F)
            curveTo(4.3444F, 13.2683F, 3.9332F, 13.2239F, 3.5473F, 13.0902F)
            curveTo(3.1613F, 12.9565F, 2.8107F, 12.7369F, 2.5219F, 12.4481F)
            curveTo(2.2331F, 12.1593F, 2.0136F, 11.8087F, 1.8799F, 11.4228F)
            curveTo(1.7462F, 11.0369F, 1.7018F, 10.6256F, 1.75F, 10.22F)
            curveTo(1.75F, 8.93F, 2.03F, 7.38F, 3.34F, 7.38F)
            curveTo(3.84F, 7.38F, 4.03F, 7.62F, 4.49F, 8.38F)
            curveTo(4.7599F, 8.8647F, 5.0965F, 9.3091F, 5.49F, 9.7F)
            curveTo(6.2641F, 10.3983F, 7.2283F, 10.8508F, 8.26F, 11.0F)
            curveTo(8.26F, 11.3433F, 8.328F, 11.6832F, 8.46F, 12.0F)
            curveTo(7.3598F, 12.7417F, 6.0757F, 13.164F, 4.75F, 13.22F)
            close()
            // Inner loop of the top lobe, starting at (8.75, 4.76) and staying between y 1.71 and
            // 8.45.
            moveTo(8.75001F, 4.76004F)
            curveTo(8.7018F, 4.3545F, 8.7462F, 3.9432F, 8.8799F, 3.5573F)
            curveTo(9.0136F, 3.1713F, 9.2331F, 2.8208F, 9.5219F, 2.532F)
            curveTo(9.8107F, 2.2431F, 10.1613F, 2.0236F, 10.5473F, 1.8899F)
            curveTo(10.9332F, 1.7562F, 11.3444F, 1.7118F, 11.75F, 1.76F)
            curveTo(13.05F, 1.76F, 14.6F, 2.03F, 14.6F, 3.35F)
            curveTo(14.6F, 3.85F, 14.35F, 4.04F, 13.6F, 4.49F)
            curveTo(13.1153F, 4.7599F, 12.671F, 5.0965F, 12.28F, 5.49F)
            curveTo(11.5846F, 6.2598F, 11.1384F, 7.222F, 11.0F, 8.25F)
            curveTo(10.6571F, 8.2535F, 10.3179F, 8.3214F, 10.0F, 8.45F)
            curveTo(9.26F, 7.3565F, 8.8377F, 6.0792F, 8.78F, 4.76F)
            // The curve ends at x 8.78, 0.03 right of this subpath's start, so this step to x 8.75
            // lands on (8.75001, 4.76) before close joins back to (8.75001, 4.76004).
            horizontalLineTo(8.75001F)
            close()
            // Small loop around the centre, spanning x 9.70 to 12.25 and y 9.73 to 12.26, about
            // 2.5 units across.
            moveTo(12.25F, 11.0F)
            curveTo(12.2529F, 11.1334F, 12.2291F, 11.266F, 12.18F, 11.39F)
            curveTo(12.1878F, 11.4297F, 12.1878F, 11.4704F, 12.18F, 11.51F)
            curveTo(12.0846F, 11.7275F, 11.9279F, 11.9124F, 11.7289F, 12.0421F)
            curveTo(11.53F, 12.1718F, 11.2975F, 12.2406F, 11.06F, 12.24F)
            curveTo(10.8871F, 12.2556F, 10.7129F, 12.2349F, 10.5485F, 12.1794F)
            curveTo(10.384F, 12.1238F, 10.2329F, 12.0347F, 10.1049F, 11.9176F)
            curveTo(9.9767F, 11.8004F, 9.8744F, 11.6579F, 9.8045F, 11.4991F)
            curveTo(9.7345F, 11.3403F, 9.6983F, 11.1686F, 9.6983F, 10.995F)
            curveTo(9.6983F, 10.8215F, 9.7345F, 10.6498F, 9.8045F, 10.491F)
            curveTo(9.8744F, 10.3321F, 9.9767F, 10.1896F, 10.1049F, 10.0725F)
            curveTo(10.2329F, 9.9554F, 10.384F, 9.8662F, 10.5485F, 9.8107F)
            curveTo(10.7129F, 9.7552F, 10.8871F, 9.7345F, 11.06F, 9.75F)
            curveTo(11.2522F, 9.7425F, 11.4433F, 9.7813F, 11.6173F, 9.8631F)
            curveTo(11.7914F, 9.9449F, 11.9432F, 10.0673F, 12.06F, 10.22F)
            curveTo(12.2054F, 10.4529F, 12.272F, 10.7264F, 12.25F, 11.0F)
            close()
            // Inner loop of the bottom lobe, from (10.19, 20.25) up to y 13.54.
            moveTo(10.19F, 20.25F)
            curveTo(8.9F, 20.25F, 7.35F, 19.97F, 7.35F, 18.66F)
            curveTo(7.35F, 18.16F, 7.59F, 17.97F, 8.35F, 17.52F)
            curveTo(8.832F, 17.2461F, 9.2759F, 16.9099F, 9.67F, 16.52F)
            curveTo(10.382F, 15.7476F, 10.8454F, 14.7791F, 11.0F, 13.74F)
            curveTo(11.3433F, 13.74F, 11.6832F, 13.6721F, 12.0F, 13.54F)
            curveTo(12.7314F, 14.6401F, 13.1465F, 15.9201F, 13.2F, 17.24F)
            curveTo(13.2502F, 17.6473F, 13.2069F, 18.0607F, 13.0734F, 18.4488F)
            curveTo(12.9399F, 18.8368F, 12.7197F, 19.1893F, 12.4295F, 19.4795F)
            curveTo(12.1393F, 19.7697F, 11.7868F, 19.9899F, 11.3987F, 20.1234F)
            curveTo(11.0107F, 20.2569F, 10.5973F, 20.3002F, 10.19F, 20.25F)
            close()
            // Inner loop of the right lobe, from (18.66, 14.65) in to x 13.54 and back.
            moveTo(18.66F, 14.65F)
            curveTo(18.15F, 14.65F, 17.96F, 14.4F, 17.51F, 13.65F)
            curveTo(17.2427F, 13.1637F, 16.9058F, 12.719F, 16.51F, 12.33F)
            curveTo(15.7448F, 11.6191F, 14.7829F, 11.1555F, 13.75F, 11.0F)
            curveTo(13.7479F, 10.656F, 13.6765F, 10.3159F, 13.54F, 10.0F)
            curveTo(14.6418F, 9.2736F, 15.9213F, 8.8621F, 17.24F, 8.81F)
            curveTo(17.646F, 8.7598F, 18.0581F, 8.8028F, 18.4449F, 8.9358F)
            curveTo(18.8318F, 9.0688F, 19.1832F, 9.2883F, 19.4725F, 9.5776F)
            curveTo(19.7618F, 9.8668F, 19.9812F, 10.2183F, 20.1142F, 10.6051F)
            curveTo(20.2472F, 10.992F, 20.2903F, 11.4041F, 20.24F, 11.81F)
            curveTo(20.24F, 13.1F, 20.0F, 14.65F, 18.66F, 14.65F)
            close()
        }
    }.build()
}
