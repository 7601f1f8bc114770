/*
 * Holds the serializable styling of a photo stamp annotation: fill and stroke colors, stroke
 * options, and a width and height. The update methods return a copy with only the border color,
 * fill color or fill alpha changed. For border alpha, dash array, border width and size they
 * return the same instance. toJson encodes the whole object with the shared DEFAULT_JSON_CONFIG,
 * and the companion holds default sizes and stroke settings.
 */
package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.DEFAULT_JSON_CONFIG
import com.ixlebex.av2foundation.SurfacePoints
import com.ixlebex.av2foundation.scpt
import com.ixlebex.av2foundation.sfpt
import com.ixlebex.av2foundation.geometry.Vector
import com.ixlebex.av2foundation.helpers.Color
import com.ixlebex.av2foundation.helpers.transparent
import com.ixlebex.av2foundation.serialization.FloatToDoubleSerializer
import kotlinx.serialization.Serializable

/**
 * The generated serializer writes width and height through FloatToDoubleSerializer, and a width or
 * height left out of the input decodes as 0.
 */
@Serializable
data class PhotoStampMeta(
    override val description: String? = null,
    override val fill: AnnotationColorJson,
    override val strokeLineCap: String? = null,
    override val strokeLineJoin: String? = null,
    override val strokeMiterLimit: SurfacePoints? = null,
    override val strokeDashArray: List<SurfacePoints>? = StrokeParams.defaultStrokeDashArray,
    override val strokeWidth: SurfacePoints,
    override val stroke: AnnotationColorJson,
    @Serializable(with = FloatToDoubleSerializer::class)
    override val width: Float = 0f,
    @Serializable(with = FloatToDoubleSerializer::class)
    override val height: Float = 0f,
) : Meta, Description, Fill, Stroke, WidthHeight {

    override fun updateBorderColor(color: Color): PhotoStampMeta = copy(stroke = AnnotationColorJson(color))

    override fun updateBorderAlpha(alpha: Float): PhotoStampMeta = this

    override fun updateBorderDashArray(dashArray: List<SurfacePoints>): PhotoStampMeta = this

    override fun updateBorderWidth(width: SurfacePoints): PhotoStampMeta = this

    override fun updateFillColor(color: Color): PhotoStampMeta = copy(fill = AnnotationColorJson(color))

    /**
     * The new fill comes from the current fill's copy with the given alpha, and the stroke is left
     * as it was.
     */
    override fun updateFillAlpha(alpha: Float): PhotoStampMeta = copy(fill = fill.copy(alpha))

    override fun updateWidthHeight(span: Vector): PhotoStampMeta = this

    override fun toJson(): String = DEFAULT_JSON_CONFIG.encodeToString(serializer(), this)

    companion object {
        const val HEIGHT = 0.016f
        const val WIDTH = 0.016f
        val MAX_SIZE = 72.sfpt
        val MAX_SIZE_SC = 48.scpt
        val DEFAULT_STROKE_WIDTH = 1.sfpt
        val DEFAULT_STROKE_COLOR: AnnotationColorJson = AnnotationColorJson.transparent
        // Companion properties are initialized in declaration order, so DEFAULT_STROKE_WIDTH must
        // stay declared above this line.
        val DEFAULT_STROKE_PARAM =
            StrokeParams(
                transparent(),
                DEFAULT_STROKE_WIDTH
            )
    }
}
