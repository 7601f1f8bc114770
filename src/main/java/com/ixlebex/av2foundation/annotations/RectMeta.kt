/*
 * Describes a rectangle annotation: corner radii, fill, border stroke, size and optional text
 * label, as a serializable immutable value. Every update method returns a new instance made with
 * the data class copy and leaves the receiver unchanged, so callers must use the returned value.
 * The area is derived from width and height on each read, and toJson turns the current state into
 * a JSON string with DEFAULT_JSON_CONFIG.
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

@Serializable
data class RectMeta(
    val rx: SurfacePoints? = 0.sfpt,
    val ry: SurfacePoints? = 0.sfpt,
    override val description: String? = null,
    override val fill: AnnotationColorJson,
    @SerialName("stroke_linecap")
    override val strokeLineCap: String? = null,
    @SerialName("stroke_linejoin")
    override val strokeLineJoin: String? = null,
    @SerialName("stroke_miterlimit")
    override val strokeMiterLimit: SurfacePoints? = null,
    @SerialName("stroke_dasharray")
    override val strokeDashArray: List<SurfacePoints>? = StrokeParams.defaultStrokeDashArray,
    @SerialName("stroke_width")
    override val strokeWidth: SurfacePoints,
    override val stroke: AnnotationColorJson,
    @Serializable(with = FloatToDoubleSerializer::class)
    override val width: Float,
    @Serializable(with = FloatToDoubleSerializer::class)
    override val height: Float,
    override val content: String? = null,
    @SerialName("text_fill")
    override val textFill: AnnotationColorJson? = null,
    @SerialName("font_size")
    override val fontSize: SurfacePoints? = null,
    @SerialName("vertical_align")
    override val verticalAlign: String? = null,
    @SerialName("horizontal_align")
    override val horizontalAlign: String? = null,
    override val wrap: Boolean? = null,
    @SerialName("line_spacing")
    override val lineSpacing: Float? = null,
    @SerialName("text_padding")
    override val textPadding: List<SurfacePoints>? = null,
) : Meta,
    Description,
    Fill,
    Stroke,
    WidthHeight,
    Text,
    AreaMeasurable {

    // The getter runs on every read, so a copy returned by updateWidthHeight reports the area of
    // its own new width and height.
    override val measurementInUnits: Float
        get() = RectangularArea.calculateArea(
            width = width,
            height = height
        )

    // The span is added to the size rather than assigned: width 100 with span.x of -20 gives 80,
    // and height changes by span.y in the same way.
    override fun updateWidthHeight(span: Vector): RectMeta {
        return copy(
            width = width + span.x,
            height = height + span.y
        )
    }

    override fun updateBorderColor(color: Color): RectMeta {
        return copy(
            stroke = AnnotationColorJson(color)
        )
    }

    override fun updateBorderWidth(width: SurfacePoints): RectMeta {
        return copy(
            strokeWidth = width
        )
    }

    override fun updateBorderDashArray(dashArray: List<SurfacePoints>): RectMeta {
        return copy(
            strokeDashArray = dashArray
        )
    }

    // Only alpha changes and the rest of the current stroke color is kept; updateBorderColor
    // instead builds a new AnnotationColorJson from a Color.
    override fun updateBorderAlpha(alpha: Float): RectMeta {
        return copy(
            stroke = stroke.copy(
                alpha = alpha
            )
        )
    }

    override fun updateFillColor(color: Color): RectMeta {
        return copy(
            fill = AnnotationColorJson(color)
        )
    }

    // Copies the existing fill with only its alpha replaced.
    override fun updateFillAlpha(alpha: Float): RectMeta {
        return copy(
            fill = fill.copy(
                alpha = alpha
            )
        )
    }

    override fun updateTextColor(color: Color): RectMeta {
        return copy(
            textFill = AnnotationColorJson(color)
        )
    }

    override fun updateTextSize(size: SurfacePoints): RectMeta {
        return copy(
            fontSize = size
        )
    }

    // Passing null clears the label content.
    override fun updateText(text: String?): RectMeta {
        return copy(
            content = text
        )
    }

    // Uses the serializer generated by @Serializable, so the JSON keys follow the @SerialName
    // names above.
    override fun toJson(): String {
        return DEFAULT_JSON_CONFIG.encodeToString(
            serializer(),
            this
        )
    }
}
