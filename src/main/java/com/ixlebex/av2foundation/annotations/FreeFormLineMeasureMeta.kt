/*
 * Serializable metadata for a freehand measuring line that keeps its raw points plus optional
 * width and height overrides, and derives scaled points, their bounding box and the measured
 * length from them. Every update returns a new instance through the data class copy, so the
 * transient derived fields are rebuilt each time. Field order matters: the raw bounding box must
 * be initialized before the transformed values that read it.
 */
package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.DEFAULT_JSON_CONFIG
import com.ixlebex.av2foundation.SurfacePoints
import com.ixlebex.av2foundation.geometry.RectangularArea
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.helpers.Color
import com.ixlebex.av2foundation.helpers.FreeFormHelper
import com.ixlebex.av2foundation.helpers.SimplifyMeta
import com.ixlebex.av2foundation.serialization.FloatToDoubleSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class FreeFormLineMeasureMeta(
    override val description: String? = null,
    @SerialName("stroke_linecap") override val strokeLineCap: String? = null,
    @SerialName("stroke_linejoin") override val strokeLineJoin: String? = null,
    @SerialName("stroke_miterlimit") override val strokeMiterLimit: SurfacePoints? = null,
    @SerialName("stroke_dasharray")
    override val strokeDashArray: List<SurfacePoints> = StrokeParams.defaultStrokeDashArray,
    @SerialName("stroke_width") override val strokeWidth: SurfacePoints,
    override val stroke: AnnotationColorJson,
    override val points: List<Vector>,
    @Serializable(FloatToDoubleSerializer::class)
    val width: Float? = null,
    @Serializable(FloatToDoubleSerializer::class)
    val height: Float? = null,
    @SerialName("font_size") override val fontSize: SurfacePoints? = null,
    @SerialName("text_fill") override val textFill: AnnotationColorJson? = null
) :
    Meta, Description, Stroke, Points, WidthHeightUpdateable, PointsTransformable,
    LengthMeasurable, Font {

    /**
     * Must stay above the other transient fields, because the companion helpers read
     * meta.pointsBoundingBox during construction; if moved below, they would read it before it is
     * assigned.
     */
    @Transient
    private val pointsBoundingBox: RectangularArea = pointsBoundingBox(this)

    @Transient
    override val transformedPoints = transformedPoints(this)

    @Transient
    override val transformedPointsBoundingBox =
        transformedPointsBoundingBox(this)

    /**
     * Measured along the transformed points, so width and height overrides change the length; it
     * is recomputed on every access.
     */
    override val measurementInUnits: Float
        get() = Vector.calculateLength(transformedPoints)

    override fun updateBorderColor(color: Color) = copy(stroke = AnnotationColorJson(color))

    override fun updateBorderWidth(width: SurfacePoints) = copy(strokeWidth = width)

    override fun updateBorderDashArray(dashArray: List<SurfacePoints>) =
        copy(strokeDashArray = dashArray)

    override fun updateBorderAlpha(alpha: Float) = copy(stroke = stroke.copy(alpha))

    /**
     * Incoming points are simplified before being stored, so the stored list may hold fewer points
     * than given.
     */
    override fun updatePoints(points: List<Vector>) =
        copy(points = SimplifyMeta.simplifyPoints(points))

    override fun extendPoint(point: Vector) =
        SimplifyMeta.simplifyAndExtendPoints(this, point) as FreeFormLineMeasureMeta

    /**
     * Same as extendPoint above but with a caller-supplied simplification tolerance; the cast
     * assumes the helper returns this same type.
     */
    fun extendPoint(point: Vector, simplificationTolerance: Float) =
        SimplifyMeta.simplifyAndExtendPoints(this, point, simplificationTolerance) as FreeFormLineMeasureMeta

    /**
     * The span is a delta added to the current size. If either width or height is null, both
     * dimensions fall back to the raw bounding box span. With width 10, height null, box span (4,
     * 6) and span (1, 2), the current size is (4, 6) and the result stores (5, 8).
     */
    override fun updateWidthHeight(span: Vector): FreeFormLineMeasureMeta {
        val currentSpan = if (width != null && height != null) {
            Vector(width, height)
        } else {
            pointsBoundingBox.span
        }

        val newSpan = currentSpan.add(span)

        return copy(width = newSpan.x, height = newSpan.y)
    }

    override fun updateTextSize(size: SurfacePoints) = copy(fontSize = size)

    override fun updateTextColor(color: Color) = copy(textFill = AnnotationColorJson(color))

    override fun toJson(): String = DEFAULT_JSON_CONFIG.encodeToString(serializer(), this)

    companion object {
        private fun pointsBoundingBox(meta: Points) = FreeFormHelper.pointsBoundingBox(meta)

        private fun transformedPoints(
            meta: FreeFormLineMeasureMeta
        ): List<Vector> {
            // Raw points are returned only when both overrides are null; with one override set,
            // the missing dimension is taken from the raw bounds.
            if (meta.width == null && meta.height == null) {
                return meta.points
            }

            val bounds = meta.pointsBoundingBox

            val scale = Vector(
                meta.width ?: bounds.span.x,
                meta.height ?: bounds.span.y
            )

            return FreeFormHelper.transformPoint(meta, bounds, scale)
        }

        private fun transformedPointsBoundingBox(
            meta: FreeFormLineMeasureMeta
        ): RectangularArea {
            val bounds = meta.pointsBoundingBox

            val span = Vector(
                meta.width ?: bounds.span.x,
                meta.height ?: bounds.span.y
            )

            // Keeps the raw box position and replaces only the span. With bounds at (2, 3), span
            // (4, 6) and width 8, the result is at (2, 3) with span (8, 6).
            return RectangularArea(bounds.position, span)
        }
    }
}
