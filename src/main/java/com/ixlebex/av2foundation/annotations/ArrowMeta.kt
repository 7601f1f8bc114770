/*
 * Models an arrow annotation as an immutable, serializable record of marker settings, stroke
 * styling and points. Every update method returns a modified copy, so callers must keep the
 * returned value. Changing the border width also resizes the marker through the companion helper.
 * Start and end edits read only the first two points.
 */
package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.DEFAULT_JSON_CONFIG
import com.ixlebex.av2foundation.SurfacePoints
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.helpers.Color
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ArrowMeta(
    @SerialName("marker_size") val markerSize: SurfacePoints,
    @SerialName("marker_type") val markerType: String,
    override val description: String? = null,
    @SerialName("stroke_linecap") override val strokeLineCap: String? = null,
    @SerialName("stroke_linejoin") override val strokeLineJoin: String? = null,
    @SerialName("stroke_miterlimit") override val strokeMiterLimit: SurfacePoints? = null,
    @SerialName("stroke_dasharray") override val strokeDashArray: List<SurfacePoints>? = StrokeParams.defaultStrokeDashArray,
    @SerialName("stroke_width") override val strokeWidth: SurfacePoints,
    override val stroke: AnnotationColorJson,
    override val points: List<Vector>,
) : Meta,
    Description,
    Stroke,
    Points,
    StartEnd {

    override fun updateBorderColor(color: Color): ArrowMeta =
        copy(
            stroke = AnnotationColorJson(color)
        )

    /**
     * Marker size follows the new width, so width 3 yields marker size 6.
     */
    override fun updateBorderWidth(width: SurfacePoints): ArrowMeta =
        copy(
            markerSize = getMarkerSizeForStrokeWidth(width),
            strokeWidth = width,
        )

    override fun updateBorderDashArray(dashArray: List<SurfacePoints>): ArrowMeta =
        copy(strokeDashArray = dashArray)

    /**
     * Only alpha changes; the existing stroke colour is kept.
     */
    override fun updateBorderAlpha(alpha: Float): ArrowMeta =
        copy(
            stroke = stroke.copy(alpha = alpha),
        )

    override fun updatePoints(points: List<Vector>): ArrowMeta = copy(points = points)

    /**
     * Shifts the first point by span and keeps the second. Any points beyond two are dropped, and
     * fewer than two points makes first() or points[1] throw.
     */
    override fun updateStart(span: Vector): Meta =
        updatePoints(
            listOf(
                points.first().add(span),
                points[1],
            )
        )

    /**
     * Mirrors updateStart but shifts the second point. It keeps only two points and has the same
     * size requirement.
     */
    override fun updateEnd(span: Vector): Meta =
        updatePoints(
            listOf(
                points.first(),
                points[1].add(span),
            )
        )

    /** Adds a point to the end of the annotation's points. */
    override fun extendPoint(point: Vector): ArrowMeta {
        // Capacity is preset for the old points plus the appended one.
        val newPoints = ArrayList<Vector>(points.size + 1)
        points.forEach { newPoints.add(it) }
        newPoints.add(point)
        return copy(points = newPoints)
    }

    /**
     * Encoded with the shared JSON config, so fields use their SerialName keys such as
     * marker_size.
     */
    override fun toJson() = DEFAULT_JSON_CONFIG.encodeToString(serializer(), this)

    companion object {
        // Marker size is always twice the stroke width.
        fun getMarkerSizeForStrokeWidth(strokeWidth: SurfacePoints): SurfacePoints = strokeWidth * 2
    }
}
