/*
 * Immutable, serializable metadata for a polyline annotation. Every update method returns a
 * modified copy made with the data class copy, so the receiver never changes. Constructor
 * properties map to snake_case JSON keys, and toJson encodes with the shared default
 * configuration.
 */
package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.DEFAULT_JSON_CONFIG
import com.ixlebex.av2foundation.SurfacePoints
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.helpers.Color
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PolylineMeta(
        override val description: String? = null,
        @SerialName("stroke_linecap") override val strokeLineCap: String? = null,
        @SerialName("stroke_linejoin") override val strokeLineJoin: String? = null,
        @SerialName("stroke_miterlimit") override val strokeMiterLimit: SurfacePoints? = null,
        @SerialName("stroke_dasharray") override val strokeDashArray: List<SurfacePoints>? = StrokeParams.defaultStrokeDashArray,
        @SerialName("stroke_width") override val strokeWidth: SurfacePoints,
        override val stroke: AnnotationColorJson,
        override val points: List<Vector>,
        @SerialName("is_closed") override val isClosed: Boolean = false
) : PolyMeta {

    override fun updateBorderColor(color: Color): PolylineMeta = copy(stroke = AnnotationColorJson(color))

    override fun updateBorderWidth(width: SurfacePoints): PolylineMeta = copy(strokeWidth = width)

    override fun updateBorderDashArray(dashArray: List<SurfacePoints>): PolylineMeta = copy(strokeDashArray = dashArray)

    /**
     * Only the alpha changes; the existing stroke color is kept.
     */
    override fun updateBorderAlpha(alpha: Float): PolylineMeta = copy(stroke = stroke.copy(alpha = alpha))

    /**
     * Appends to the end: for example, two points become three, with the new one last.
     */
    override fun extendPoint(point: Vector): PolylineMeta = copy(points = points + listOf(point))

    override fun updatePoints(points: List<Vector>): PolylineMeta = copy(points = points)

    /**
     * The index must be in 0 until points.size, or setting it throws IndexOutOfBoundsException.
     */
    override fun updatePoint(point: Vector, index: Int): PolylineMeta {
        val list = points.toMutableList()
        list[index] = point
        return copy(points = list.toList())
    }

    /**
     * Later points shift down: removing index 1 from [a, b, c] gives [a, c].
     */
    override fun removePoint(index: Int): PolylineMeta {
        val list = points.toMutableList()
        list.removeAt(index)
        return copy(points = list.toList())
    }

    override fun updateIsClosed(isClosed: Boolean): PolyMeta = copy(isClosed = isClosed)

    override fun toJson(): String = DEFAULT_JSON_CONFIG.encodeToString(serializer(), this)
}
