/*
 * Serializable line annotation data: stroke styling plus a list of points. Every update method
 * returns a modified copy instead of changing this instance. The stroke JSON keys use snake_case
 * names, and the dash array defaults to the shared StrokeParams value.
 */
package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.DEFAULT_JSON_CONFIG
import com.ixlebex.av2foundation.SurfacePoints
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.helpers.Color
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LineMeta(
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
    override val points: List<Vector>
) : Meta,
    Description,
    Stroke,
    Points,
    StartEnd,
    LengthMeasurable {
    /**
     * Recomputed from the current points on every read, so it stays in step with any copy the
     * update methods make.
     */
    override val measurementInUnits: Float
        get() = Vector.calculateLength(this.points)

    override fun updateBorderColor(color: Color) = copy(stroke = AnnotationColorJson(color))
    override fun updateBorderWidth(width: SurfacePoints) = copy(strokeWidth = width)
    override fun updateBorderDashArray(dashArray: List<SurfacePoints>) =
        copy(strokeDashArray = dashArray)

    override fun updateBorderAlpha(alpha: Float) = copy(stroke = stroke.copy(alpha = alpha))
    override fun updatePoints(points: List<Vector>) = copy(points = points)
    /**
     * Needs at least two points. Only the first is shifted, and anything past the second is
     * dropped: for example, [(0,0),(4,0),(4,3)] with span (1,1) becomes [(1,1),(4,0)].
     */
    override fun updateStart(span: Vector): Meta {
        return copy(points = listOf(
            points.first().add(span),
            points[1]
        ))
    }

    /**
     * As in updateStart, only two points survive. Here the second point is shifted by span, and
     * any later points are lost.
     */
    override fun updateEnd(span: Vector): Meta {
        val newEnd = points[1].add(span)
        return copy(points = listOf(points.first(), newEnd))
    }

    override fun extendPoint(point: Vector) = copy(points = points + listOf(point))
    override fun toJson(): String = DEFAULT_JSON_CONFIG.encodeToString(serializer(), this)
}
