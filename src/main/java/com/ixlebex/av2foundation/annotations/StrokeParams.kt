package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.SurfacePoints
import com.ixlebex.av2foundation.sfpt
import com.ixlebex.av2foundation.helpers.Color
import com.ixlebex.av2foundation.measurements.SurfaceContext
import kotlinx.serialization.Serializable

/**
 * Custom data classes for rendering stroke.
 * All widths should be converted to SfPts from the user's selected width. ex, 0.5.sfpt for a 0.5 pt selection
 */
@Serializable
data class StrokeParams(
        val stroke: Color = Companion.defaultStroke,
        /**
         * Note – the stroke width here is the width of the stroke. Not the apparent width.
         * The highlighter renders at 1/2 this width. Do not use this as the selected width option! Use [widthOptionFor] for that.
         */
        val strokeWidth: SurfacePoints = Companion.defaultStrokeWidth,
        val strokeLineJoin: StrokeLineJoin = Companion.defaultStrokeLineJoin,
        val strokeMiterLimit: SurfacePoints = Companion.defaultStrokeMiterLimit,
        val strokeDashArray: List<SurfacePoints> = Companion.defaultStrokeDashArray,
        val strokeLineCap: StrokeLineCap = Companion.defaultStrokeLineCap
) {

    // Memoized conversion of the dash array to an array.
    val strokeDashes: Array<SurfacePoints> by lazy { strokeDashArray.toTypedArray() }

    fun transform(surfaceContext: SurfaceContext?): StrokeParams {
        // With no context the same instance is returned unscaled.
        if (surfaceContext == null) return this

        // Scale is default sheet width over this sheet's width: if the default were twice as
        // wide, 4.sfpt would become 8.sfpt.
        val scale = SurfaceContext.DEFAULT_SHEET_DIMENSIONS.width.inches.toFloat() /
                surfaceContext.dimensions.width.inches.toFloat()
        // Only the width scales; the dash lengths and miter limit stay in untransformed units.
        return copy(strokeWidth = strokeWidth * scale)
    }

    /**
     * A null or non-highlighter type returns strokeWidth unchanged.
     */
    fun widthOptionFor(type: PgbsType?) =
            actualWidthToWidthOptionFor(type, strokeWidth)

    fun updateStrokeWidth(strokeWidth: SurfacePoints): StrokeParams =
            copy(strokeWidth = strokeWidth)

    fun updateColor(color: Color): StrokeParams = copy(stroke = color)

    companion object {
        val defaultStroke: Color = AnnotationColors.defaultStrokeColor.unpublishedColor

        /**
         * Default stroke width – the default stroke width as it appears on screen, NOT the
         * width option. The widthOptionFor and widthOptionToActualWidthFor functions will help to
         * translate between widths.
         *
         * Or to put it another way: this is the actual width and not the apparent width (in the
         * case of the highlighter). If you use this as a user-selected width just know that it will
         * display at double-width for the highlighter.
         */
        val defaultStrokeWidth: SurfacePoints = 4.sfpt

        /**
         * A special default for the highlighter. This is the actual width; widthOptionFor
         * translates it back to the apparent width using highlighterWidthScaler.
         */
        val defaultHighlighterStrokeWidth: SurfacePoints = 16.sfpt


        /**
         * Draw annotations with an infinitesimal stroke if there's no user-selected width.
         */
        val fallbackTransparentWidth: SurfacePoints = 1.sfpt

        val defaultStrokeLineJoin = StrokeLineJoin.MITER
        val defaultStrokeMiterLimit: SurfacePoints = 4.sfpt
        val defaultStrokeDashArray = emptyList<SurfacePoints>()
        val defaultStrokeLineCap = StrokeLineCap.BUTT
        const val maxDashArrayLength = 20

        // These are "widths" because they are stroke widths *before* transform.
        // This really is just the big old list of possible widths.
        val widthOptions: List<SurfacePoints> = listOf(
                0.5.sfpt,
                0.75.sfpt,
                1.sfpt,
                1.5.sfpt,
                2.sfpt,
                3.sfpt,
                4.sfpt,
                8.sfpt,
                16.sfpt,
                24.sfpt
        )

        // One factor serves both directions of the highlighter width conversion; changing it also
        // changes what the highlighter default maps to in the palette.
        val highlighterWidthScaler = 2.0f

        /**
         * The default text background color is white with 75% opacity
         */
        val defaultTextBackgroundColor = AnnotationColors.white.unpublishedColor.copy(a = 0.75f)

        /**
         * Dash array options to select from.
         */
        val dashArrayOptions: List<List<SurfacePoints>> = listOf(
                listOf(0.sfpt),
                listOf(16.sfpt, 16.sfpt),
                listOf(8.sfpt, 8.sfpt),
                listOf(4.sfpt, 4.sfpt),
                listOf(2.sfpt, 2.sfpt))

        /**
         * Converts from the width selected in the UI to the line width actually used for rendering.
         * Generally, the only case where this will be different is in the case of the highlighter.
         */
        fun widthOptionToActualWidthFor(type: PgbsType?, widthOption: SurfacePoints): SurfacePoints =
                if (type == PgbsType.HIGHLIGHTER) {
                    // A highlighter option of 8.sfpt renders at 16.sfpt, the same value as
                    // defaultHighlighterStrokeWidth.
                    widthOption * highlighterWidthScaler
                }
                else {
                    widthOption
                }

        fun capOptionToActualCapFor(type: PgbsType?, capOption: StrokeLineCap): StrokeLineCap {
            return when (type) {
                // Pen, highlighter and cloud always get round caps whatever cap the user chose. A
                // null or other type keeps the chosen cap.
                PgbsType.PEN, PgbsType.HIGHLIGHTER, PgbsType.CLOUD -> StrokeLineCap.ROUND
                else -> capOption
            }
        }

        fun lineJoinOptionToActualLineJoinFor(type: PgbsType?, lineJoinOption: StrokeLineJoin): StrokeLineJoin {
            return when (type) {
                // Unlike caps, cloud keeps the chosen join; only pen and highlighter are forced to
                // round.
                PgbsType.PEN, PgbsType.HIGHLIGHTER -> StrokeLineJoin.ROUND
                else -> lineJoinOption
            }
        }

        /**
         * Converts from the line width actually appearing on screen to the width appearing in the
         * width options palette in the UI. Generally, the only case where this will be different is
         * in the case of the highlighter.
         */
        fun actualWidthToWidthOptionFor(type: PgbsType?, actualWidth: SurfacePoints): SurfacePoints =
                if (type == PgbsType.HIGHLIGHTER) {
                    // Inverse of widthOptionToActualWidthFor, so a round trip keeps the value:
                    // 16.sfpt actual becomes the 8.sfpt option and back to 16.sfpt.
                    actualWidth / highlighterWidthScaler
                }
                else {
                    actualWidth
                }

        fun initialStrokeParamsFor(type: PgbsType?, color: Color = defaultStroke): StrokeParams =
                when (type) {
                    // Pen keeps defaultStrokeWidth, which is also a palette option because the
                    // pen's width is not scaled.
                    PgbsType.PEN -> StrokeParams(stroke = color,
                            strokeLineJoin = StrokeLineJoin.ROUND,
                            strokeLineCap = StrokeLineCap.ROUND)
                    // Any alpha on the given color is replaced with 0.4.
                    PgbsType.HIGHLIGHTER ->
                        StrokeParams(stroke = color.copy(a = 0.4f),
                                strokeWidth = defaultHighlighterStrokeWidth,
                                strokeLineJoin = StrokeLineJoin.ROUND,
                                strokeLineCap = StrokeLineCap.ROUND)
                    else -> StrokeParams(stroke = color)
                }
    }
}
