/*
 * Holds one polygon annotation's serializable style and geometry: fill and stroke colors, stroke
 * settings, outer points, optional holes and whether the shape is closed. Instances are immutable,
 * so every update method returns a modified copy made with the data class copy. The area is
 * recomputed from the outer points through PolygonalArea on every read.
 */
package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.DEFAULT_JSON_CONFIG
import com.ixlebex.av2foundation.SurfacePoints
import com.ixlebex.av2foundation.geometry.PolygonalArea
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.helpers.Color
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps the fields to snake_case JSON keys; fields with defaults may be missing from the
 * input.
 */
@Serializable
data class PolygonMeta(
    override val description: String? = null,
    override val fill: AnnotationColorJson,
    @SerialName("stroke_linecap") override val strokeLineCap: String? = null,
    @SerialName("stroke_linejoin") override val strokeLineJoin: String? = null,
    @SerialName("stroke_miterlimit") override val strokeMiterLimit: SurfacePoints? = null,
    @SerialName("stroke_dasharray") override val strokeDashArray: List<SurfacePoints>? = StrokeParams.defaultStrokeDashArray,
    @SerialName("stroke_width") override val strokeWidth: SurfacePoints,
    override val stroke: AnnotationColorJson,
    override val points: List<Vector>,
    override val holes: List<List<Vector>>? = null,
    @SerialName("is_closed") override val isClosed: Boolean = true
) : PolyMeta, Fill, Holes, AreaMeasurable {
    /**
     * A getter with no backing field, so kotlinx.serialization never writes it to JSON.
     */
    override val measurementInUnits: Float
        get() = PolygonalArea.polygonArea(points)

    override fun updateIsClosed(isClosed: Boolean): PolyMeta = copy(isClosed = isClosed)

    override fun toJson(): String = DEFAULT_JSON_CONFIG.encodeToString(serializer(), this)

    override fun updateBorderColor(color: Color) = copy(stroke = AnnotationColorJson(color))

    override fun updateBorderWidth(width: SurfacePoints) = copy(strokeWidth = width)

    override fun updateBorderDashArray(dashArray: List<SurfacePoints>) = copy(strokeDashArray = dashArray)

    /**
     * Keeps the stroke's color and changes only its alpha.
     */
    override fun updateBorderAlpha(alpha: Float) = copy(stroke = stroke.copy(alpha = alpha))

    override fun updateFillColor(color: Color) = copy(fill = AnnotationColorJson(color))

    override fun updateFillAlpha(alpha: Float) = copy(fill = fill.copy(alpha = alpha))

    override fun updatePoints(points: List<Vector>) = copy(points = points)

    override fun updateHoles(holes: List<List<Vector>>?) = copy(holes = holes)

    /**
     * Appends at the end, so three points become four.
     */
    override fun extendPoint(point: Vector) = copy(points = points + point)

    /**
     * The index must lie in 0 until points.size or set throws; the edit happens on a mutable
     * duplicate, and copy inside run resolves to this PolygonMeta.
     */
    override fun updatePoint(point: Vector, index: Int) = points.toMutableList().run {
        set(index, point)
        copy(points = toList())
    }

    /**
     * Removing index 1 from [a, b, c] yields [a, c].
     */
    override fun removePoint(index: Int) = points.toMutableList().run {
        removeAt(index)
        copy(points = toList())
    }

    companion object
}
