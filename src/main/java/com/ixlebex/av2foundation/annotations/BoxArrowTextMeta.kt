/*
 * Holds one serializable box annotation with an arrow and text. It stores the box geometry, the
 * arrow end point, the connector settings, and the stroke, fill and text styling. Each update
 * method returns a new instance made with the data-class copy and leaves the receiver unchanged,
 * so callers must keep the returned value. toJson encodes the instance with the shared
 * DEFAULT_JSON_CONFIG, using the snake_case serial names. The Float geometry fields go through
 * FloatToDoubleSerializer.
 */
package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.DEFAULT_JSON_CONFIG
import com.ixlebex.av2foundation.SurfacePoints
import com.ixlebex.av2foundation.sfpt
import com.ixlebex.av2foundation.geometry.RectangularArea
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.helpers.Color
import com.ixlebex.av2foundation.serialization.FloatToDoubleSerializer
import com.ixlebex.av2foundation.stencils.ConnectorConfiguration
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Most optional style fields default to null. strokeDashArray is the exception: it defaults to
 * StrokeParams.defaultStrokeDashArray.
 */
@Serializable
data class BoxArrowTextMeta(
    @SerialName("marker_size") val markerSize: SurfacePoints,
    @SerialName("box_origin") val boxOrigin: Vector,
    @SerialName("box_height") @Serializable(FloatToDoubleSerializer::class) val boxHeight: Float,
    @SerialName("box_width") @Serializable(FloatToDoubleSerializer::class) val boxWidth: Float,
    @SerialName("arrow_end") val arrowEnd: Vector,
    @SerialName("connector_length") @Serializable(FloatToDoubleSerializer::class) val connectorLength: Float,
    @SerialName("connector_position") val connectorPosition: ConnectorPosition,
    override val description: String? = null,
    @SerialName("stroke_linecap") override val strokeLineCap: String? = null,
    @SerialName("stroke_linejoin") override val strokeLineJoin: String? = null,
    @SerialName("stroke_miterlimit") override val strokeMiterLimit: SurfacePoints? = null,
    @SerialName("stroke_dasharray") override val strokeDashArray: List<SurfacePoints>? = StrokeParams.defaultStrokeDashArray,
    @SerialName("stroke_width") override val strokeWidth: SurfacePoints,
    override val stroke: AnnotationColorJson,
    override val fill: AnnotationColorJson,
    override val content: String? = null,
    @SerialName("text_fill") override val textFill: AnnotationColorJson? = null,
    @SerialName("font_size") override val fontSize: SurfacePoints? = null,
    @SerialName("vertical_align") override val verticalAlign: String? = null,
    @SerialName("horizontal_align") override val horizontalAlign: String? = null,
    override val wrap: Boolean? = null,
    @SerialName("line_spacing") override val lineSpacing: Float? = null,
    @SerialName("text_padding") override val textPadding: List<SurfacePoints>? = null
) : Meta, Description, Stroke, Fill, Text {

    companion object {
        const val RELATIVE_BOX_SIZE = .68f

        /**
         * Each position is serialized as its lowercase name, for example BOTTOM as "bottom".
         */
        @Serializable
        enum class ConnectorPosition {
            @SerialName("top")
            TOP,
            @SerialName("bottom")
            BOTTOM,
            @SerialName("left")
            LEFT,
            @SerialName("right")
            RIGHT;

            companion object {
                val DEFAULT_POSITION = BOTTOM
            }
        }

        val MIN_INITIAL_SIZE = 500.sfpt
    }

    override fun toJson() =
        DEFAULT_JSON_CONFIG.encodeToString(serializer(), this)

    // Resizes the box and normalizes it so its span is non-negative.
    fun updateBox(span: Vector, originOffset: Vector) =
        RectangularArea.toQuadrantOne(boxOrigin + originOffset, Vector(boxWidth + span.x, boxHeight + span.y)).let {
            // The origin offset and the span delta are applied first. Then the position and span
            // returned by toQuadrantOne replace the origin, width and height together, so the
            // three fields always come from one result. For example, boxWidth 100 with span.x 20
            // gives a raw width of 120 before normalization.
            copy(boxOrigin = it.position, boxWidth = it.span.x, boxHeight = it.span.y)
        }

    // Only the box moves; arrowEnd stays where it is, so the arrow's end point keeps its absolute
    // position.
    fun updateBoxOrigin(span: Vector) =
        copy(boxOrigin = boxOrigin + span)

    // The box is left as it is; only the arrow's end point shifts by the given vector.
    fun updateArrowEnd(span: Vector) =
        copy(arrowEnd = arrowEnd + span)

    // Length and position are replaced together from the one configuration.
    fun updateConnectorConfiguration(configuration: ConnectorConfiguration) =
        copy(connectorLength = configuration.length, connectorPosition = configuration.position)

    override fun updateBorderColor(color: Color) =
        copy(stroke = AnnotationColorJson(color))

    // The marker size is derived from the new width, so the arrowhead stays in proportion to the
    // line. Changing strokeWidth alone would leave the old marker size.
    override fun updateBorderWidth(width: SurfacePoints) =
        copy(markerSize = ArrowMeta.getMarkerSizeForStrokeWidth(width), strokeWidth = width)

    override fun updateBorderDashArray(dashArray: List<SurfacePoints>) =
        copy(strokeDashArray = dashArray)

    // Only the alpha changes and the stroke colour is kept. updateBorderColor instead builds a
    // fresh AnnotationColorJson from the colour alone.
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

    // Passing null clears the text content.
    override fun updateText(text: String?) =
        copy(content = text)
}
