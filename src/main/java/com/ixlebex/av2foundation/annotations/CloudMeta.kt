/*
 * Holds the style, size and text settings of a cloud-shaped annotation as an immutable,
 * JSON-serializable value. Each update method returns a changed copy rather than mutating, so
 * callers must keep the returned instance. Instances are read from JSON through the generated
 * serializer and written back by toJson with the shared DEFAULT_JSON_CONFIG.
 */
package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.DEFAULT_JSON_CONFIG
import com.ixlebex.av2foundation.SurfacePoints
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.helpers.Color
import com.ixlebex.av2foundation.serialization.FloatToDoubleSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Fields without defaults (fill, stroke, strokeWidth, width, height, arcSize) must be present when
 * decoding. strokeLineCap is transient, so it is never written, and a decoded instance always gets
 * "ROUND".
 */
@Serializable
data class CloudMeta(
    override val description: String? = null,
    override val fill: AnnotationColorJson,
    @Transient override val strokeLineCap: String? = "ROUND",
    @SerialName("stroke_linejoin") override val strokeLineJoin: String? = null,
    @SerialName("stroke_miterlimit") override val strokeMiterLimit: SurfacePoints? = null,
    @SerialName("stroke_dasharray") override val strokeDashArray: List<SurfacePoints>? = StrokeParams.defaultStrokeDashArray,
    @SerialName("stroke_width") override val strokeWidth: SurfacePoints,
    override val stroke: AnnotationColorJson,
    @Serializable(FloatToDoubleSerializer::class)
    override val width: Float,
    @Serializable(FloatToDoubleSerializer::class)
    override val height: Float,
    override val content: String? = null,
    @SerialName("text_fill") override val textFill: AnnotationColorJson? = null,
    @SerialName("font_size") override val fontSize: SurfacePoints? = null,
    @SerialName("vertical_align") override val verticalAlign: String? = null,
    @SerialName("horizontal_align") override val horizontalAlign: String? = null,
    override val wrap: Boolean? = null,
    @SerialName("line_spacing") override val lineSpacing: Float? = null,
    @SerialName("text_padding") override val textPadding: List<SurfacePoints>? = null,
    @SerialName("arc_size") val arcSize: SurfacePoints
) :
    Meta, Description, Fill, Stroke, WidthHeight, Text {

    /**
     * Grows the size by the span rather than setting it: width 100 with span.x 20 becomes 120, and
     * a negative span shrinks it.
     */
    override fun updateWidthHeight(span: Vector) = copy(
        width = width + span.x,
        height = height + span.y
    )

    override fun updateBorderColor(color: Color) =
        copy(stroke = AnnotationColorJson(color))

    override fun updateBorderWidth(width: SurfacePoints) =
        copy(strokeWidth = width)

    override fun updateBorderDashArray(dashArray: List<SurfacePoints>) =
        copy(strokeDashArray = dashArray)

    /**
     * Keeps the current stroke color and replaces only its alpha, unlike updateBorderColor, which
     * replaces the whole color object.
     */
    override fun updateBorderAlpha(alpha: Float) =
        copy(stroke = stroke.copy(alpha = alpha))

    override fun updateFillColor(color: Color) =
        copy(fill = AnnotationColorJson(color))

    override fun updateFillAlpha(alpha: Float) =
        copy(fill = fill.copy(alpha = alpha))

    override fun updateTextColor(color: Color) =
        copy(textFill = AnnotationColorJson(color))

    override fun updateTextSize(size: SurfacePoints) =
        copy(fontSize = size)

    override fun updateText(text: String?) =
        copy(content = text)

    override fun toJson() =
        DEFAULT_JSON_CONFIG.encodeToString(serializer(), this)

}
