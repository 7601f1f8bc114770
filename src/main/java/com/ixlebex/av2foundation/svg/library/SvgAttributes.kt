/*
 * Holds SVG attribute names as compile-time string constants, spelled exactly as they appear in
 * SVG markup, grouped into nested objects by attribute kind, with viewBox and path data kept at
 * the top level.
 */
package com.ixlebex.av2foundation.svg.library

/**
 * Contains SVG attribute names.
 */
@SvgLib
internal object SvgAttributes {

    // SVG Viewbox is a first level attribute.
    const val Viewbox = "viewBox"
    /**
     * "d" is the attribute that carries a path element's drawing commands.
     */
    const val Path = "d"

    object Core {
        const val Href = "href"
        /**
         * SVG markup may name a link target as either plain href or the older prefixed xlink:href,
         * so both spellings have constants.
         */
        const val XlinkHref = "xlink:href"
        const val Id = "id"
        const val X = "x"
        const val Y = "y"
        const val Width = "width"
        const val Height = "height"
    }

    object Styling {
        const val Class = "class"
        const val Style = "style"
    }

    object Presentation {
        const val Stroke = "stroke"
        const val StrokeWidth = "stroke-width"
        const val Fill = "fill"
        const val Opacity = "opacity"
        const val StrokeDashArray = "stroke-dasharray"
        const val StrokeLineJoin = "stroke-linejoin"
        const val StrokeLineCap = "stroke-linecap"
        const val StrokeMiterLimit = "stroke-miterlimit"
        const val Transform = "transform"
    }

    object Ellipse {
        const val Cx = "cx"
        const val Cy = "cy"
        /**
         * Circle's single radius sits here beside the ellipse radii rx and ry.
         */
        const val R = "r"
        const val Rx = "rx"
        const val Ry = "ry"
    }

    object Line {
        const val X1 = "x1"
        const val X2 = "x2"
        const val Y1 = "y1"
        const val Y2 = "y2"
    }

    /**
     * Both polyline and polygon list their vertices in points.
     */
    object Poly {
        const val Points = "points"
    }

}
