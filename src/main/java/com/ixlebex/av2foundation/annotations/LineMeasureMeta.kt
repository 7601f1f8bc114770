/*
 * Models a line-measurement annotation as an immutable, serializable value holding stroke styling,
 * optional text styling and a list of points. Each update method returns a modified copy rather
 * than changing this instance. The measured value is derived from the points on demand. toJson
 * encodes the whole object with the shared JSON configuration, using snake_case keys where a
 * SerialName is given.
 */
package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.DEFAULT_JSON_CONFIG
import com.ixlebex.av2foundation.SurfacePoints
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.helpers.Color
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only strokeWidth, stroke and points lack defaults, so decoding fails if any of them is missing
 * from the JSON.
 */
@Serializable
data class LineMeasureMeta(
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
        override val stroke: AnnotationColorJson,
        override val points: List<Vector>,
        @SerialName("font_size")
        override val fontSize: SurfacePoints? = null,
        @SerialName("text_fill")
        override val textFill: AnnotationColorJson? = null
) : Meta,
        Description,
        Stroke,
        Points,
        StartEnd,
        LengthMeasurable,
        Font {

    /**
     * Recomputed from points on every read and, having no backing field, never serialized.
     */
    override val measurementInUnits: Float get() {
        return Vector.calculateLength(points)
    }

    override fun updateBorderColor(color: Color): LineMeasureMeta {
        return this.copy(stroke = AnnotationColorJson(color))
    }

    override fun updateBorderWidth(width: SurfacePoints): LineMeasureMeta {
        return this.copy(strokeWidth = width)
    }

    override fun updateBorderDashArray(dashArray: List<SurfacePoints>): LineMeasureMeta {
        return this.copy(strokeDashArray = dashArray)
    }

    override fun updateBorderAlpha(alpha: Float): LineMeasureMeta {
        // Keeps the existing colour and replaces only its alpha.
        return this.copy(stroke = this.stroke.copy(alpha = alpha))
    }

    override fun updatePoints(points: List<Vector>): LineMeasureMeta {
        return this.copy(points = points)
    }

    /**
     * Requires at least two points. The result always has exactly two, the shifted first point and
     * the unchanged second, so any further points are dropped.
     */
    override fun updateStart(span: Vector): Meta = this.copy(points = listOf(this.points.first().add(span), this.points[1]))

    /**
     * Same two-point rule, but only the second point is shifted.
     */
    override fun updateEnd(span: Vector): Meta = this.copy(points = listOf(this.points.first(), this.points[1].add(span)))

    /**
     * Appends to a mutable copy, so the original list stays untouched.
     */
    override fun extendPoint(point: Vector): LineMeasureMeta {
        val mutablePoints = this.points.toMutableList()
        mutablePoints.add(point)
        return this.copy(points = mutablePoints)
    }

    override fun updateTextSize(size: SurfacePoints): LineMeasureMeta {
        return this.copy(fontSize = size)
    }

    override fun updateTextColor(color: Color): LineMeasureMeta {
        return this.copy(textFill = AnnotationColorJson(color))
    }

    /**
     * Uses this class's generated serializer.
     */
    override fun toJson(): String {
        return DEFAULT_JSON_CONFIG.encodeToString(serializer(), this)
    }

}
