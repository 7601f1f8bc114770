/*
 * Holds the serializable style and size settings of a rectangular measurement annotation and
 * derives its measured area from width and height. Every update method returns a modified
 * data-class copy and leaves the receiver as it was, so callers must keep the returned value.
 * toJson encodes the current state with the shared JSON configuration.
 */
package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.DEFAULT_JSON_CONFIG
import com.ixlebex.av2foundation.SurfacePoints
import com.ixlebex.av2foundation.sfpt
import com.ixlebex.av2foundation.geometry.RectangularArea
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.helpers.Color
import com.ixlebex.av2foundation.serialization.FloatToDoubleSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * fill, stroke, strokeWidth, width and height have no defaults, so decoded JSON must supply them,
 * while rx and ry fall back to zero surface points.
 */
@Serializable
data class RectMeasureMeta(
    val rx: SurfacePoints? = 0.sfpt,
    val ry: SurfacePoints? = 0.sfpt,
    override val description: String? = null,
    override val fill: AnnotationColorJson,
    @SerialName("stroke_linecap") override val strokeLineCap: String? = null,
    @SerialName("stroke_linejoin") override val strokeLineJoin: String? = null,
    @SerialName("stroke_miterlimit") override val strokeMiterLimit: SurfacePoints? = null,
    @SerialName("stroke_dasharray") override val strokeDashArray: List<SurfacePoints>? =
        StrokeParams.defaultStrokeDashArray,
    @SerialName("stroke_width") override val strokeWidth: SurfacePoints,
    override val stroke: AnnotationColorJson,
    @Serializable(with = FloatToDoubleSerializer::class) override val width: Float,
    @Serializable(with = FloatToDoubleSerializer::class) override val height: Float,
    @SerialName("font_size") override val fontSize: SurfacePoints? = null,
    @SerialName("text_fill") override val textFill: AnnotationColorJson? = null,
) : Meta,
    Description,
    Fill,
    Stroke,
    WidthHeight,
    AreaMeasurable,
    Font {
    /**
     * Recomputed on every read from the current width and height; nothing is cached.
     */
    override val measurementInUnits: Float
        get() = RectangularArea.calculateArea(width, height)

    /**
     * Adds the span as a delta instead of setting a size: width 10 and height 5 with span (2, -1)
     * give 12 by 4.
     */
    override fun updateWidthHeight(span: Vector): RectMeasureMeta =
        copy(width = width + span.x, height = height + span.y)

    override fun updateBorderColor(color: Color) = copy(stroke = AnnotationColorJson(color))

    /**
     * The parameter named width sets strokeWidth, not the rectangle's width.
     */
    override fun updateBorderWidth(width: SurfacePoints) =
        copy(strokeWidth = width)

    override fun updateBorderDashArray(dashArray: List<SurfacePoints>) =
        copy(strokeDashArray = dashArray)

    /**
     * Keeps the stroke's other fields and changes only alpha, whereas updateBorderColor builds a
     * new AnnotationColorJson from the color alone.
     */
    override fun updateBorderAlpha(alpha: Float) = copy(stroke = stroke.copy(alpha = alpha))

    override fun updateFillColor(color: Color) = copy(fill = AnnotationColorJson(color))

    override fun updateFillAlpha(alpha: Float) = copy(fill = fill.copy(alpha = alpha))

    override fun updateTextSize(size: SurfacePoints) = copy(fontSize = size)

    override fun updateTextColor(color: Color) = copy(textFill = AnnotationColorJson(color))

    /**
     * Encodes with the generated serializer, so output keys follow the snake_case serial names
     * above.
     */
    override fun toJson(): String =
        DEFAULT_JSON_CONFIG.encodeToString(RectMeasureMeta.serializer(), this)
}
