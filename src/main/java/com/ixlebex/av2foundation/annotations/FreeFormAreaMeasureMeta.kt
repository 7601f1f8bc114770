/*
 * Holds serializable styling and geometry for a free-form area measurement annotation, and derives
 * its measured area from the stored points. When an instance is built, the bounding box of the raw
 * points is computed first, and the transformed points and their box are derived from it and the
 * optional width and height. These derived values are transient, so they are left out of JSON and
 * recomputed for every new instance. Each update method returns a modified copy, so the derived
 * values always match the new fields.
 */
package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.DEFAULT_JSON_CONFIG
import com.ixlebex.av2foundation.SurfacePoints
import com.ixlebex.av2foundation.geometry.PolygonalArea
import com.ixlebex.av2foundation.geometry.RectangularArea
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.helpers.Color
import com.ixlebex.av2foundation.helpers.FreeFormHelper
import com.ixlebex.av2foundation.helpers.SimplifyMeta
import com.ixlebex.av2foundation.serialization.FloatToDoubleSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Constructor fields map to snake_case JSON keys through SerialName, and width and height go
 * through a custom float serializer.
 */
@Serializable
data class FreeFormAreaMeasureMeta(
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
    @Serializable(with = FloatToDoubleSerializer::class)
    val width: Float? = null,
    @Serializable(with = FloatToDoubleSerializer::class)
    val height: Float? = null,
    @SerialName("font_size")
    override val fontSize: SurfacePoints? = null,
    @SerialName("text_fill")
    override val textFill: AnnotationColorJson? = null
) : Meta,
    Description,
    Stroke,
    Fill,
    Points,
    WidthHeightUpdateable,
    PointsTransformable,
    AreaMeasurable,
    Font {

    /**
     * Measures the largest loop in the transformed points, so explicit width and height affect the
     * result; gives NaN when no loop area is found.
     */
    override val measurementInUnits: Float
        get() = PolygonalArea.findLargestLoopArea(transformedPoints)?.area ?: Float.NaN

    /**
     * Must stay above the properties that read it, because Kotlin runs property initializers in
     * declaration order.
     */
    @Transient
    private val pointsBoundingBox: RectangularArea = FreeFormHelper.pointsBoundingBox(this)

    // Points scaled to the explicit width/height, if any is set
    @Transient
    override val transformedPoints: List<Vector> =
        if (width != null || height != null) {
            // A missing axis falls back to the box span, so that axis keeps its size: with a box
            // span of (10,20) and only width 30 set, the target span is (30,20).
            val points = FreeFormHelper.transformPoint(
                this, pointsBoundingBox,
                Vector(width ?: pointsBoundingBox.span.x, height ?: pointsBoundingBox.span.y)
            )
            points
        } else {
            points
        }

    /**
     * Keeps the original box position and replaces only its span.
     */
    @Transient
    override val transformedPointsBoundingBox: RectangularArea =
        RectangularArea(
            pointsBoundingBox.position,
            Vector(
                width ?: pointsBoundingBox.span.x,
                height ?: pointsBoundingBox.span.y
            )
        )

    override fun updateBorderColor(color: Color): FreeFormAreaMeasureMeta =
        copy(stroke = AnnotationColorJson(color))

    override fun updateBorderWidth(width: SurfacePoints): FreeFormAreaMeasureMeta =
        copy(strokeWidth = width)

    override fun updateBorderDashArray(dashArray: List<SurfacePoints>): FreeFormAreaMeasureMeta =
        copy(strokeDashArray = dashArray)

    override fun updateBorderAlpha(alpha: Float): FreeFormAreaMeasureMeta =
        copy(stroke = stroke.copy(alpha = alpha))

    override fun updatePoints(points: List<Vector>): FreeFormAreaMeasureMeta {
        // The stored list may hold fewer points than were passed in.
        return copy(points = SimplifyMeta.simplifyPoints(points))
    }

    override fun extendPoint(point: Vector): FreeFormAreaMeasureMeta =
        SimplifyMeta.simplifyAndExtendPoints(this, point) as FreeFormAreaMeasureMeta

    fun extendPoint(point: Vector, simplificationTolerance: Float): FreeFormAreaMeasureMeta =
        SimplifyMeta.simplifyAndExtendPoints(this, point, simplificationTolerance) as FreeFormAreaMeasureMeta


    override fun updateWidthHeight(span: Vector): FreeFormAreaMeasureMeta {
        // Span is a delta, not a size. The stored width and height are used only when both are
        // set; otherwise both axes start from the box span. For example, with height 50 but width
        // null, a box span of (10,20) and a delta of (5,5), the new size is (15,25).
        val startSpan: Vector = if (width != null && height != null) {
            Vector(width, height)
        } else {
            pointsBoundingBox.span
        }
        val updatedSpan = startSpan.add(span)
        return copy(
            width = updatedSpan.x,
            height = updatedSpan.y
        )
    }

    override fun updateFillColor(color: Color): FreeFormAreaMeasureMeta =
        copy(fill = AnnotationColorJson(color))

    override fun updateFillAlpha(alpha: Float): FreeFormAreaMeasureMeta =
        copy(fill = fill.copy(alpha = alpha))

    override fun updateTextSize(size: SurfacePoints): FreeFormAreaMeasureMeta =
        copy(fontSize = size)

    override fun updateTextColor(color: Color): FreeFormAreaMeasureMeta =
        copy(textFill = AnnotationColorJson(color))

    /**
     * Transient fields are not written to the JSON.
     */
    override fun toJson(): String = DEFAULT_JSON_CONFIG.encodeToString(serializer(), this)
}
