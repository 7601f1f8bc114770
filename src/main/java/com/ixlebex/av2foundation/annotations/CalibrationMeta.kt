/*
 * Holds a serializable calibration annotation: a stroke style plus a point list whose first two
 * points form the measured segment. Point edits return new instances through copy, while the
 * border-update methods return this instance unchanged. toJson encodes with the shared
 * DEFAULT_JSON_CONFIG.
 */
package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.DEFAULT_JSON_CONFIG
import com.ixlebex.av2foundation.SurfacePoints
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.helpers.Color
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CalibrationMeta(
    override val description: String? = null,
    @SerialName("stroke_linecap") override val strokeLineCap: String? = null,
    @SerialName("stroke_linejoin") override val strokeLineJoin: String? = null,
    @SerialName("stroke_miterlimit") override val strokeMiterLimit: SurfacePoints? = null,
    @SerialName("stroke_dasharray") override val strokeDashArray: List<SurfacePoints>? = StrokeParams.defaultStrokeDashArray,
    @SerialName("stroke_width") override val strokeWidth: SurfacePoints,
    override val stroke: AnnotationColorJson,
    override val points: List<Vector>
) : Meta, Description, Stroke, Points, StartEnd, LengthMeasurable {

    companion object {
        const val CALIBRATION_ALPHA: Float = 0.75f
    }

    override val measurementInUnits get() = Vector.calculateLength(points)

    override fun updatePoints(points: List<Vector>) = copy(points = points)

    /**
     * Needs at least two points, or points[1] throws. The result holds only the first two points,
     * so any points appended by extendPoint are dropped.
     */
    override fun updateStart(span: Vector): Meta = copy(points = listOf(points.first().add(span), points[1]))

    override fun updateEnd(span: Vector): Meta {
        val end = points[1].add(span)
        return copy(points = listOf(points.first(), end))
    }

    /**
     * Copies into a fresh list sized for one extra element, leaving the current points list
     * untouched.
     */
    override fun extendPoint(point: Vector): CalibrationMeta {
        val extended = ArrayList<Vector>(points.size + 1)
        extended.addAll(points)
        extended.add(point)
        return copy(points = extended)
    }

    override fun toJson(): String {
        return DEFAULT_JSON_CONFIG.encodeToString(serializer(), this)
    }

    /**
     * Border alpha, color, dash array and width edits are all ignored here, so callers get the
     * same object back.
     */
    override fun updateBorderAlpha(alpha: Float): CalibrationMeta {
        return this
    }

    override fun updateBorderColor(color: Color): CalibrationMeta {
        return this
    }

    override fun updateBorderDashArray(dashArray: List<SurfacePoints>): CalibrationMeta {
        return this
    }

    override fun updateBorderWidth(width: SurfacePoints): CalibrationMeta {
        return this
    }
}
