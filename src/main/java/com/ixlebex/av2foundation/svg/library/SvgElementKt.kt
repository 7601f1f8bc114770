@file:JvmName("SvgElementKt")

package com.ixlebex.av2foundation.svg.library

import com.ixlebex.av2foundation.geometry.Matrix
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.helpers.Color
import com.ixlebex.av2foundation.helpers.black

/**
 * Value of the `id` attribute.
 */
@SvgLib
val SvgElement.id: String? get() { return this.attributes["id"] }

/**
 * Whitespace-separated entries of the `class` attribute.
 */
@SvgLib
val SvgElement.classList: List<String> get() { return this.attributes["class"]?.split(whitespace) ?: emptyList() }

/**
 * Value of the `style` attribute.
 */
@SvgLib
val SvgElement.style: String? get() { return this.attributes["style"] }

/**
 * Fill paint; black when the attribute is absent.
 */
@SvgLib
val SvgPresentationElement.fill: Color? get() {
    // When the fill key is present, paintFrom's result is used as is, even if null; only an absent
    // key falls back to black, and stroke has no such default. Both branches apply the clamped
    // opacity. For example, no fill with opacity 0.5 gives black updated with alpha 0.5, and
    // opacity 2 is treated as 1.
    return if (attributes.containsKey("fill")) paintFrom(attributes["fill"], opacity) else black().updateAlpha(opacity)
}

/**
 * Stroke paint.
 */
@SvgLib
val SvgPresentationElement.stroke: Color? get() { return paintFrom(attributes["stroke"], opacity) }

/**
 * Stroke width, 1 by default.
 */
@SvgLib
val SvgPresentationElement.strokeWidth: Float get() { return numberFrom(attributes["stroke-width"]) ?: 1.0F }

/**
 * Stroke line cap, butt by default.
 */
@SvgLib
val SvgPresentationElement.strokeLineCap: SvgStrokeLineCap get() { return SvgStrokeLineCap.byValue(attributes["stroke-linecap"]) ?: SvgStrokeLineCap.Butt }

/**
 * Stroke miter limit, 4 by default.
 */
@SvgLib
val SvgPresentationElement.strokeMiterLimit: Float get() { return numberFrom(attributes["stroke-miterlimit"]) ?: 4.0f }

/**
 * Stroke line join, miter by default.
 */
@SvgLib
val SvgPresentationElement.strokeLineJoin: SvgStrokeLineJoin get() { return SvgStrokeLineJoin.byValue(attributes["stroke-linejoin"]) ?: SvgStrokeLineJoin.Miter }

/**
 * Stroke dash lengths.
 */
@SvgLib
val SvgPresentationElement.strokeDashArray: List<Float> get() { return numberListFrom(attributes["stroke-dasharray"] ?: "") }

/**
 * Opacity clamped to 0..1, 1 by default.
 */
@SvgLib
val SvgPresentationElement.opacity: Float get() { return numberFrom(attributes["opacity"])?.coerceIn(0.0F, 1.0F) ?: 1.0F }

/**
 * Transform matrix, identity by default.
 */
@SvgLib
val SvgPresentationElement.transform: Matrix get() { return transformFrom(attributes["transform"]) ?: Matrix.identity() }

/**
 * Points of the `points` attribute, empty when absent.
 */
@SvgLib
val SvgPolyElement.points: List<Vector> get() { return pointListFrom(attributes["points"] ?: return emptyList()) }
