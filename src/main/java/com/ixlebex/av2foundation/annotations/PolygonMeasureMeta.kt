/*
 * Holds the serializable settings of a polygon annotation that measures the area it encloses:
 * stroke and fill colors, stroke styling, vertices, optional holes and label font. Every update
 * method builds a changed instance with the data class copy and leaves the receiver unchanged, so
 * callers must keep the returned value. The measurement is derived from the current points on each
 * read, so it follows point edits without stored state. toJson writes the snake_case keys set by
 * the SerialName annotations, using the shared JSON configuration.
 */
package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.DEFAULT_JSON_CONFIG
import com.ixlebex.av2foundation.SurfacePoints
import com.ixlebex.av2foundation.geometry.PolygonalArea
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.helpers.Color
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class PolygonMeasureMeta(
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
    override val points: List<Vector>,
    override val holes: List<List<Vector>>? = null,
    @SerialName("is_closed")
    override val isClosed: Boolean = true,
    @SerialName("font_size")
    override val fontSize: SurfacePoints? = null,
    @SerialName("text_fill")
    override val textFill: AnnotationColorJson? = null
) : PolyMeta, Fill, Holes, AreaMeasurable, Font {
    /**
     * Nothing is cached: each read runs the polygon area over the outer points.
     */
    override val measurementInUnits: Float
        get() = PolygonalArea.polygonArea(points)

    override fun updateIsClosed(isClosed: Boolean): PolyMeta {
        return copy(isClosed = isClosed)
    }
    override fun toJson(): String {
        return DEFAULT_JSON_CONFIG.encodeToString(serializer(), this)
    }

    override fun updateBorderColor(color: Color): PolygonMeasureMeta {
        return copy(stroke = AnnotationColorJson(color))
    }

    override fun updateBorderWidth(width: SurfacePoints): PolygonMeasureMeta {
        return copy(strokeWidth = width)
    }

    override fun updateBorderDashArray(dashArray: List<SurfacePoints>): PolygonMeasureMeta {
        return copy(strokeDashArray = dashArray)
    }

    override fun updateBorderAlpha(alpha: Float): PolygonMeasureMeta {
        // Only alpha changes; the existing stroke color is kept.
        return copy(stroke = stroke.copy(alpha = alpha))
    }

    override fun updateFillColor(color: Color): PolygonMeasureMeta {
        return copy(fill = AnnotationColorJson(color))
    }

    override fun updateFillAlpha(alpha: Float): PolygonMeasureMeta {
        return copy(fill = fill.copy(alpha = alpha))
    }

    override fun updatePoints(points: List<Vector>): PolygonMeasureMeta {
        return copy(points = points)
    }

    override fun updateHoles(holes: List<List<Vector>>?): PolygonMeasureMeta {
        return copy(holes = holes)
    }

    override fun extendPoint(point: Vector) : PolygonMeasureMeta {
        // Appends at the end, so three vertices become four with the new one last.
        return copy(points = points + point)
    }

    override fun updatePoint(point: Vector, index: Int): PolygonMeasureMeta {
        // Copying into a mutable list leaves the current points list untouched; an index outside 0
        // to size minus one throws IndexOutOfBoundsException.
        val newPoints = points.toMutableList()
        newPoints[index] = point
        return copy(points = newPoints.toList())
    }

    override fun removePoint(index: Int): PolygonMeasureMeta {
        val newPoints = points.toMutableList()
        // Later vertices shift down one index, and an out-of-range index throws.
        newPoints.removeAt(index)
        return copy(points = newPoints.toList())
    }

    override fun updateTextSize(size : SurfacePoints) : PolygonMeasureMeta {
        return copy(fontSize = size)
    }

    override fun updateTextColor(color: Color) : PolygonMeasureMeta {
        return copy(textFill = AnnotationColorJson(color))
    }
}
