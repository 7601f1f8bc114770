/*
 * Holds an annotation's stroke and size metadata in a serializable form whose stroke fields map to
 * snake_case JSON keys. Each update method returns a changed copy and leaves the receiver as it
 * was, and toJson encodes whatever values the instance holds with the shared JSON configuration.
 */
package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.DEFAULT_JSON_CONFIG
import com.ixlebex.av2foundation.SurfacePoints
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.helpers.Color
import com.ixlebex.av2foundation.serialization.FloatToDoubleSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString

@Serializable
data class XMeta(
    override val description: String? = null,
    @SerialName("stroke_linecap") override val strokeLineCap: String? = null,
    @SerialName("stroke_linejoin") override val strokeLineJoin: String? = null,
    @SerialName("stroke_miterlimit") override val strokeMiterLimit: SurfacePoints? = null,
    @SerialName("stroke_dasharray") override val strokeDashArray: List<SurfacePoints>? = StrokeParams.defaultStrokeDashArray,
    @SerialName("stroke_width") override val strokeWidth: SurfacePoints,
    override val stroke: AnnotationColorJson,
    @Serializable(with = FloatToDoubleSerializer::class) override val width: Float,
    @Serializable(with = FloatToDoubleSerializer::class) override val height: Float

) : Meta, Description, Stroke, WidthHeight {

    /**
     * Adds the span to the current size rather than replacing it, so width 10 with span.x 5 gives
     * 15, and a negative span shrinks it.
     */
    override fun updateWidthHeight(span: Vector) = copy(
        width = width + span.x,
        height = height + span.y
    )

    override fun updateBorderColor(color: Color) = copy(stroke = AnnotationColorJson(color))
    override fun updateBorderWidth(width: SurfacePoints) = copy(strokeWidth = width)
    override fun updateBorderDashArray(dashArray: List<SurfacePoints>) = copy(strokeDashArray = dashArray)
    /**
     * Changes only the alpha of the existing stroke color and keeps its other fields.
     */
    override fun updateBorderAlpha(alpha: Float) = copy(stroke = stroke.copy(alpha = alpha))

    override fun toJson(): String {
        return DEFAULT_JSON_CONFIG.encodeToString(this)
    }
}
