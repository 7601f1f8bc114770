/*
 * Holds one polyline measurement annotation as an immutable, serializable value: stroke style, the
 * point list, whether the shape is closed, and text styling for the measurement label. Each update
 * or extend call returns a new instance and leaves the receiver unchanged. The measured length is
 * recomputed from the points on every read, and toJson encodes the current instance with the
 * shared JSON configuration.
 */
package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.DEFAULT_JSON_CONFIG
import com.ixlebex.av2foundation.SurfacePoints
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.helpers.Color
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * strokeWidth, stroke and points have no defaults, so decoded JSON must contain their keys; every
 * other field may be absent.
 */
@Serializable
data class PolylineMeasureMeta(

    @SerialName("description")
    override val description: String? = null,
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
    @SerialName("stroke")
    override val stroke: AnnotationColorJson,
    @SerialName("points")
    override val points: List<Vector>,
    @SerialName("is_closed")
    override val isClosed: Boolean = false,

    // Font properties
    @SerialName("font_size")
    override val fontSize: SurfacePoints? = null,
    @SerialName("text_fill")
    override val textFill: AnnotationColorJson? = null

) : PolyMeta, LengthMeasurable, Font {

    /**
     * Uses the closed-shape helper when isClosed is set and the open-path helper otherwise, so
     * toggling isClosed changes the result for the same points.
     */
    override val measurementInUnits: Float
        get() = when {
            isClosed -> Vector.calculateClosedShapeLength(points)
            else -> Vector.calculateLength(points)
        }

    /**
     * Gives the same result as copy with one more point; list plus list builds a new list, so the
     * original points stay as they were.
     */
    override fun extendPoint(point: Vector): PolylineMeasureMeta = PolylineMeasureMeta(
        description = description,
        strokeLineCap = strokeLineCap,
        strokeLineJoin = strokeLineJoin,
        strokeMiterLimit = strokeMiterLimit,
        strokeDashArray = strokeDashArray,
        strokeWidth = strokeWidth,
        stroke = stroke,
        points = points + listOf(point),
        isClosed = isClosed,
        fontSize = fontSize,
        textFill = textFill,
    )

    override fun updateBorderColor(color: Color): PolylineMeasureMeta = copy(stroke = AnnotationColorJson(color))

    override fun updateBorderWidth(width: SurfacePoints): PolylineMeasureMeta = copy(strokeWidth = width)

    override fun updateBorderDashArray(dashArray: List<SurfacePoints>): PolylineMeasureMeta = copy(strokeDashArray = dashArray)

    /**
     * Only the alpha changes; the rest of the stroke color is carried over through the stroke's
     * own copy.
     */
    override fun updateBorderAlpha(alpha: Float): PolylineMeasureMeta = copy(stroke = stroke.copy(alpha = alpha))

    override fun updatePoints(points: List<Vector>): PolylineMeasureMeta = copy(points = points)

    /**
     * The index must lie in 0 until points.size, or set throws IndexOutOfBoundsException.
     */
    override fun updatePoint(point: Vector, index: Int): PolylineMeasureMeta = copy(
        points = points.toMutableList().apply { set(index, point) }.toList()
    )

    /**
     * Uses the same index range as updatePoint; removeAt throws outside that range.
     */
    override fun removePoint(index: Int): PolylineMeasureMeta = copy(
        points = points.toMutableList().apply { removeAt(index) }.toList()
    )

    /**
     * Declared to return PolyMeta, so callers need a cast to keep the concrete type.
     */
    override fun updateIsClosed(isClosed: Boolean): PolyMeta = copy(isClosed = isClosed)

    override fun updateTextSize(size: SurfacePoints): PolylineMeasureMeta = copy(fontSize = size)

    override fun updateTextColor(color: Color): PolylineMeasureMeta = copy(textFill = AnnotationColorJson(color))

    override fun toJson(): String = DEFAULT_JSON_CONFIG.encodeToString(serializer(), this)
}
