/*
 * Holds the size, description, parsed SVG root and fill/stroke styling of an SVG annotation as an
 * immutable serializable value. Every update method returns a modified copy, so callers must keep
 * the returned instance, and toJson writes the current state through the shared JSON
 * configuration.
 */
package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.DEFAULT_JSON_CONFIG
import com.ixlebex.av2foundation.SurfacePoints
import com.ixlebex.av2foundation.sfpt
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.helpers.Color
import com.ixlebex.av2foundation.serialization.FloatToDoubleSerializer
import com.ixlebex.av2foundation.svg.library.SvgRootElement
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class SvgMeta(

    @Serializable(with = FloatToDoubleSerializer::class) override val width: Float,
    @Serializable(with = FloatToDoubleSerializer::class) override val height: Float,

    override val description: String?,

    val svgElement: SvgRootElement?,

    override val fill: AnnotationColorJson = AnnotationColorJson.transparent,

    override val stroke: AnnotationColorJson = AnnotationColorJson.transparent,

    @SerialName("stroke_dasharray")
    override val strokeDashArray: List<SurfacePoints>? = StrokeParams.defaultStrokeDashArray,

    @SerialName("stroke_linecap")
    override val strokeLineCap: String? = null,

    @SerialName("stroke_linejoin")
    override val strokeLineJoin: String? = null,

    @SerialName("stroke_miterlimit")
    override val strokeMiterLimit: SurfacePoints? = null,

    @SerialName("stroke_width")
    override val strokeWidth: SurfacePoints = 0.sfpt

) : Meta, WidthHeight, Description, Fill, Stroke {

    // Height-to-width ratio of the SVG's view box; not serialized, derived from svgElement.
    @Transient
    val intrinsicAspectRatio: Float? = svgElement?.let { it.viewBox.span.y / it.viewBox.span.x }

    /**
     * Treats span as a delta added to the current size rather than a new size: width 100 with
     * span.x 20 gives 120, and a negative span shrinks it.
     */
    override fun updateWidthHeight(span: Vector): SvgMeta = copy(
        width = width + span.x,
        height = height + span.y
    )

    /**
     * Keeps the existing fill colour and replaces only its alpha.
     */
    override fun updateFillAlpha(alpha: Float): SvgMeta = copy(
        fill = fill.copy(alpha = alpha)
    )

    override fun updateFillColor(color: Color): SvgMeta = copy(
        fill = AnnotationColorJson(color)
    )

    override fun updateBorderWidth(width: SurfacePoints): SvgMeta = copy(strokeWidth = width)

    override fun updateBorderAlpha(alpha: Float): SvgMeta = copy(
        stroke = stroke.copy(alpha = alpha)
    )

    override fun updateBorderColor(color: Color): SvgMeta = copy(
        stroke = AnnotationColorJson(color)
    )

    override fun updateBorderDashArray(dashArray: List<SurfacePoints>): SvgMeta = copy(
        strokeDashArray = dashArray
    )

    /**
     * Because copy runs the constructor again, intrinsicAspectRatio is recomputed from the new
     * element, and it becomes null when newElement is null.
     */
    fun updateSvg(newElement: SvgRootElement?): SvgMeta = copy(
        svgElement = newElement
    )

    /**
     * The snake_case SerialName keys apply here, and intrinsicAspectRatio is left out because it
     * is marked Transient.
     */
    override fun toJson(): String =
        DEFAULT_JSON_CONFIG.encodeToString(serializer(), this)
}
