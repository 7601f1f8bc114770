/*
 * Represents a freehand pen annotation as an immutable serializable value, whose update methods
 * build new instances with copy. Points given to updatePoints and extendPoint go through
 * SimplifyMeta. The bounding box of the raw points is computed once at construction. When width or
 * height is set, the points are scaled from that box into transformedPoints, which drive the
 * length measurement. Until a resize stores those sizes, the transformed points are the raw ones.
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
data class PenMeta(
    override val description: String? = null,
    @Transient
    override val strokeLineCap: String = "ROUND",
    @SerialName("stroke_linejoin")
    override val strokeLineJoin: String? = null,
    @SerialName("stroke_miterlimit")
    override val strokeMiterLimit: SurfacePoints? = null,
    @SerialName("stroke_dasharray")
    override val strokeDashArray: List<SurfacePoints> = StrokeParams.defaultStrokeDashArray,
    @SerialName("stroke_width")
    override val strokeWidth: SurfacePoints,
    override val stroke: AnnotationColorJson,
    override val points: List<Vector>,
    @Serializable(with = FloatToDoubleSerializer::class)
    val width: Float? = null,
    @Serializable(with = FloatToDoubleSerializer::class)
    val height: Float? = null
): Meta, Description, Stroke, Points, WidthHeightUpdateable, PointsTransformable, LengthMeasurable {

    //region Description
    override fun updateBorderColor(color: Color) =
            copy(
                stroke = AnnotationColorJson(color)
            )
    //endregion Description

    //region Stroke
    override fun updateBorderWidth(width: SurfacePoints) = copy(strokeWidth = width)
    override fun updateBorderDashArray(dashArray: List<SurfacePoints>) =
            copy(strokeDashArray = dashArray)

    /**
     * Only the alpha of the existing stroke color changes; its color values are kept.
     */
    override fun updateBorderAlpha(alpha: Float) = copy(stroke = stroke.copy(alpha = alpha))
    //endregion Stroke

    //region Points
    /**
     * Simplifies if necessary
     */
    override fun updatePoints(points: List<Vector>) =
            copy(points = SimplifyMeta.simplifyPoints(points))

    /**
     * Uses SimplifyMeta's default tolerance; the overload below lets the caller choose it.
     */
    override fun extendPoint(point: Vector): PenMeta =
            SimplifyMeta.simplifyAndExtendPoints(this, point) as PenMeta

    fun extendPoint(point: Vector, simplificationTolerance: Float): PenMeta {
        return SimplifyMeta.simplifyAndExtendPoints(this, point, simplificationTolerance) as PenMeta
    }
    //endregion Points

    @Transient
    private val pointsBoundingBox: RectangularArea = pointsBoundingBox(this)

    /**
     * These initializers read pointsBoundingBox through the companion helpers, so it must stay
     * declared above them; Kotlin runs property initializers in order.
     */
    @Transient
    override val transformedPoints: List<Vector> =
            transformedPoints(this)

    @Transient
    override val transformedPointsBoundingBox: RectangularArea =
            transformedPointsBoundingBox(this)

    /**
     * The delta is added to the current size. With no stored size, a box span of (10, 4) and a
     * delta of (2, -1) give width 12 and height 3. If only one of width or height is set, both
     * start from the box span.
     */
    override fun updateWidthHeight(span: Vector) =
            (if (width != null && height != null) Vector(width, height) else pointsBoundingBox.span).let {
                it.add(span)
            }.let {
                copy(width = it.x, height = it.y)
            }

    override fun toJson(): String = DEFAULT_JSON_CONFIG.encodeToString(serializer(), this)

    /**
     * Measured on the transformed points, so resizing changes the reported length.
     */
    override val measurementInUnits: Float
        get() = Vector.calculateLength(transformedPoints)

    companion object {
        private fun pointsBoundingBox(meta: Points) = FreeFormHelper.pointsBoundingBox(meta)

        private fun transformedPoints(meta: PenMeta): List<Vector> {
            // With neither size set, the raw points are returned unscaled; a single missing size
            // falls back to the box span below.
            if(meta.width == null && meta.height == null) {
                return meta.points
            }

            val pointsBoundingBox = meta.pointsBoundingBox

            return FreeFormHelper.transformPoint(
                meta,
                pointsBoundingBox,
                Vector(
                    meta.width ?: pointsBoundingBox.span.x,
                    meta.height ?: pointsBoundingBox.span.y
                )
            )
        }

        // Keeps the raw box's position and replaces only its span with the stored width and
        // height.
        private fun transformedPointsBoundingBox(meta: PenMeta): RectangularArea {
            val pointsBoundingBox = meta.pointsBoundingBox

            return RectangularArea(
                pointsBoundingBox.position,
                Vector(
                    meta.width ?: pointsBoundingBox.span.x,
                    meta.height ?: pointsBoundingBox.span.y
                )
            )
        }
    }
}
