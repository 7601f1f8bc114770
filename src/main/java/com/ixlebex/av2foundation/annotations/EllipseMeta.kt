/*
 * Describes an ellipse annotation's style, size and optional text as an immutable serializable
 * record. Every update method returns a modified copy and leaves the receiver unchanged, so
 * callers must keep the returned value. Area is derived from width and height on each read rather
 * than stored, and toJson writes the record with the shared JSON configuration.
 */
package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.DEFAULT_JSON_CONFIG
import com.ixlebex.av2foundation.SurfacePoints
import com.ixlebex.av2foundation.geometry.EllipticalArea
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.helpers.Color
import com.ixlebex.av2foundation.serialization.FloatToDoubleSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON keys use snake_case names through SerialName. Width and height go through
 * FloatToDoubleSerializer. A missing stroke_dasharray falls back to
 * StrokeParams.defaultStrokeDashArray, not null.
 */
@Serializable
data class EllipseMeta(
    override val description: String? = null,
    override val fill: AnnotationColorJson,
    @SerialName("stroke_linecap") override val strokeLineCap: String? = null,
    @SerialName("stroke_linejoin") override val strokeLineJoin: String? = null,
    @SerialName("stroke_miterlimit") override val strokeMiterLimit: SurfacePoints? = null,
    @SerialName("stroke_dasharray") override val strokeDashArray: List<SurfacePoints>? = StrokeParams.defaultStrokeDashArray,
    @SerialName("stroke_width") override val strokeWidth: SurfacePoints,
    override val stroke: AnnotationColorJson,
    @Serializable(FloatToDoubleSerializer::class) override val width: Float,
    @Serializable(FloatToDoubleSerializer::class) override val height: Float,
    override val content: String? = null,
    @SerialName("text_fill") override val textFill: AnnotationColorJson? = null,
    @SerialName("font_size") override val fontSize: SurfacePoints? = null,
    @SerialName("vertical_align") override val verticalAlign: String? = null,
    @SerialName("horizontal_align") override val horizontalAlign: String? = null,
    override val wrap: Boolean? = null,
    @SerialName("line_spacing") override val lineSpacing: Float? = null,
    @SerialName("text_padding") override val textPadding: List<SurfacePoints>? = null
) : Meta,
    Description,
    Fill,
    Stroke,
    WidthHeight,
    Text,
    AreaMeasurable {

    /**
     * Recomputed from the current width and height on every access, so it always matches the
     * latest copy.
     */
    override val measurementInUnits: Float
        get() = EllipticalArea.calculateArea(width, height)

    /**
     * Adds the span rather than replacing the size. For example, width 10 with span.x 5 gives 15.
     * No clamping is applied, so a negative span can shrink the size below zero.
     */
    override fun updateWidthHeight(span: Vector): EllipseMeta {
        return copy(width = width + span.x, height = height + span.y)
    }

    override fun updateBorderColor(color: Color): EllipseMeta {
        return copy(stroke = AnnotationColorJson(color))
    }

    override fun updateBorderWidth(width: SurfacePoints): EllipseMeta {
        return copy(strokeWidth = width)
    }

    override fun updateBorderDashArray(dashArray: List<SurfacePoints>): EllipseMeta {
        return copy(strokeDashArray = dashArray)
    }

    /**
     * Copies the existing stroke colour and changes only its alpha. updateBorderColor instead
     * builds a new AnnotationColorJson from the colour.
     */
    override fun updateBorderAlpha(alpha: Float): EllipseMeta {
        return copy(stroke = stroke.copy(alpha = alpha))
    }

    override fun updateFillColor(color: Color): EllipseMeta {
        return copy(fill = AnnotationColorJson(color))
    }

    override fun updateFillAlpha(alpha: Float): EllipseMeta {
        return copy(fill = fill.copy(alpha = alpha))
    }

    override fun updateTextColor(color: Color): EllipseMeta {
        return copy(textFill = AnnotationColorJson(color))
    }

    override fun updateTextSize(size: SurfacePoints): EllipseMeta {
        return copy(fontSize = size)
    }

    /**
     * Passing null clears the text content.
     */
    override fun updateText(text: String?): EllipseMeta {
        return copy(content = text)
    }

    /**
     * Uses the generated serializer, so the output keys follow the SerialName mappings above.
     */
    override fun toJson(): String {
        return DEFAULT_JSON_CONFIG.encodeToString(serializer(), this)
    }
}
