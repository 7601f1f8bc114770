/*
 * Holds the serializable settings of a text box annotation: text content and styling, fill, border
 * stroke and box size. Every update method leaves the receiver unchanged and returns a new copy
 * with only the targeted fields replaced, so callers must keep the returned value. toJson encodes
 * the current instance through the shared JSON configuration.
 */
package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.DEFAULT_JSON_CONFIG
import com.ixlebex.av2foundation.SurfacePoints
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.helpers.Color
import com.ixlebex.av2foundation.serialization.FloatToDoubleSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Meta information for a text box annotation.
 */
@Serializable
data class TextMeta(

    // From Description
    override val description: String? = null,

    // From Text
    override val content: String? = null,

    // From Fill
    override val fill: AnnotationColorJson,

    // From Text
    @SerialName("text_fill") override val textFill: AnnotationColorJson? = null,
    @SerialName("font_size") override val fontSize: SurfacePoints? = null,
    @SerialName("vertical_align") override val verticalAlign: String? = null,
    @SerialName("horizontal_align") override val horizontalAlign: String? = null,
    override val wrap: Boolean? = null,
    @SerialName("line_spacing") override val lineSpacing: Float? = null,
    @SerialName("text_padding") override val textPadding: List<SurfacePoints>? = null,

    // From Stroke
    @SerialName("stroke_linecap") override val strokeLineCap: String? = null,
    @SerialName("stroke_linejoin") override val strokeLineJoin: String? = null,
    @SerialName("stroke_miterlimit") override val strokeMiterLimit: SurfacePoints? = null,
    @SerialName("stroke_dasharray") override val strokeDashArray: List<SurfacePoints>? = StrokeParams.defaultStrokeDashArray,
    @SerialName("stroke_width") override val strokeWidth: SurfacePoints,
    override val stroke: AnnotationColorJson,

    // From WidthHeight
    @Serializable(with = FloatToDoubleSerializer::class) override val width: Float,
    @Serializable(with = FloatToDoubleSerializer::class) override val height: Float

) : Meta, Description, Text, Fill, Stroke, WidthHeight {

    /**
     * Adds the span to the current size instead of replacing it, so width 100 and height 40 with a
     * span of (20, -5) become 120 and 35; a negative span shrinks the box.
     */
    override fun updateWidthHeight(span: Vector) = copy(width = width + span.x, height = height + span.y)

    override fun updateBorderColor(color: Color) = copy(stroke = AnnotationColorJson(color))
    override fun updateBorderWidth(width: SurfacePoints) = copy(strokeWidth = width)
    override fun updateBorderDashArray(dashArray: List<SurfacePoints>) = copy(strokeDashArray = dashArray)
    /**
     * Replaces only the alpha inside the existing stroke color and keeps its color values, unlike
     * updateBorderColor, which builds a new color object from the given color.
     */
    override fun updateBorderAlpha(alpha: Float) = copy(stroke = stroke.copy(alpha = alpha))

    override fun updateFillColor(color: Color) = copy(fill = AnnotationColorJson(color))
    override fun updateFillAlpha(alpha: Float) = copy(fill = fill.copy(alpha = alpha))

    /**
     * Works even when textFill is still null, because it builds a fresh color object rather than
     * copying the existing one.
     */
    override fun updateTextColor(color: Color) = copy(textFill = AnnotationColorJson(color))
    override fun updateTextSize(size: SurfacePoints) = copy(fontSize = size)
    override fun updateText(text: String?) = copy(content = text)

    /**
     * Uses the generated serializer, so the JSON keys follow the SerialName values, such as
     * text_fill and stroke_width.
     */
    override fun toJson(): String = DEFAULT_JSON_CONFIG.encodeToString(serializer(), this)

}
