/*
 * Maps each PgbsType annotation kind to the Meta subtype that holds its data, either as a
 * kotlinx.serialization serializer for decoding or as the Kotlin class for reflection. The two
 * companion functions use the same mapping, so a change to one should be made in the other too.
 * Both are exhaustive `when` expressions without `else`, so adding a PgbsType constant will not
 * compile until it is handled in each.
 */
package com.ixlebex.av2foundation.annotations

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlin.reflect.KClass

/**
 * Because Meta is a sealed interface marked Serializable, kotlinx.serialization can treat it as a
 * polymorphic base over its subtypes in this module.
 */
@Serializable
sealed interface Meta {
    /**
     * Each implementation encodes its own data to a JSON string.
     */
    fun toJson(): String

    companion object {
        /**
         * Returns a star-projected serializer, so callers must cast the decoded value, for example
         * to Meta, before using it; the result is null only for UNKNOWN.
         */
        fun getDeserializer(type: PgbsType): KSerializer<*>? {
            return when (type) {
                PgbsType.ARROW -> ArrowMeta.serializer()
                PgbsType.BOX_ARROW_TEXT -> BoxArrowTextMeta.serializer()
                PgbsType.CALIBRATION -> CalibrationMeta.serializer()
                PgbsType.CLOUD -> CloudMeta.serializer()
                PgbsType.ELLIPSE -> EllipseMeta.serializer()
                PgbsType.FREEFORM_AREA_MEASURE -> FreeFormAreaMeasureMeta.serializer()
                PgbsType.FREEFORM_LINE_MEASURE -> FreeFormLineMeasureMeta.serializer()
                // HIGHLIGHTER shares PenMeta with PEN, so a decoded value alone does not tell the
                // two types apart.
                PgbsType.HIGHLIGHTER -> PenMeta.serializer()
                PgbsType.IMAGE -> ImageMeta.serializer()
                PgbsType.LINE -> LineMeta.serializer()
                PgbsType.LINE_MEASURE -> LineMeasureMeta.serializer()
                PgbsType.PEN -> PenMeta.serializer()
                PgbsType.PHOTO_STAMP -> PhotoStampMeta.serializer()
                PgbsType.PIN -> PinMeta.serializer()
                PgbsType.POLYGON -> PolygonMeta.serializer()
                PgbsType.POLYGON_AREA_MEASURE -> PolygonMeasureMeta.serializer()
                PgbsType.POLYLINE -> PolylineMeta.serializer()
                PgbsType.POLYLINE_MEASURE -> PolylineMeasureMeta.serializer()
                PgbsType.RECT -> RectMeta.serializer()
                PgbsType.RECT_MEASURE -> RectMeasureMeta.serializer()
                PgbsType.REVIEW_STAMP -> ReviewStampMeta.serializer()
                PgbsType.ISSUE_STAMP -> IssueStampMeta.serializer()
                PgbsType.STAMP -> StampMeta.serializer()
                PgbsType.TEXT -> TextMeta.serializer()
                PgbsType.X -> XMeta.serializer()
                PgbsType.SVG -> SvgMeta.serializer()
                // UNKNOWN has no Meta subtype, so callers must handle the null case.
                PgbsType.UNKNOWN -> null
            }
        }

        /**
         * Mirrors getDeserializer case by case, returning the class instead of its serializer.
         */
        fun getMeta(type: PgbsType): KClass<out Meta>? {
            return when (type) {
                PgbsType.ARROW -> ArrowMeta::class
                PgbsType.BOX_ARROW_TEXT -> BoxArrowTextMeta::class
                PgbsType.CALIBRATION -> CalibrationMeta::class
                PgbsType.CLOUD -> CloudMeta::class
                PgbsType.ELLIPSE -> EllipseMeta::class
                PgbsType.FREEFORM_AREA_MEASURE -> FreeFormAreaMeasureMeta::class
                PgbsType.FREEFORM_LINE_MEASURE -> FreeFormLineMeasureMeta::class
                // As in getDeserializer, HIGHLIGHTER and PEN both resolve to PenMeta.
                PgbsType.HIGHLIGHTER -> PenMeta::class
                PgbsType.IMAGE -> ImageMeta::class
                PgbsType.LINE -> LineMeta::class
                PgbsType.LINE_MEASURE -> LineMeasureMeta::class
                PgbsType.PEN -> PenMeta::class
                PgbsType.PHOTO_STAMP -> PhotoStampMeta::class
                PgbsType.PIN -> PinMeta::class
                PgbsType.POLYGON -> PolygonMeta::class
                PgbsType.POLYGON_AREA_MEASURE -> PolygonMeasureMeta::class
                PgbsType.POLYLINE -> PolylineMeta::class
                PgbsType.POLYLINE_MEASURE -> PolylineMeasureMeta::class
                PgbsType.RECT -> RectMeta::class
                PgbsType.RECT_MEASURE -> RectMeasureMeta::class
                PgbsType.REVIEW_STAMP -> ReviewStampMeta::class
                PgbsType.ISSUE_STAMP -> IssueStampMeta::class
                PgbsType.STAMP -> StampMeta::class
                PgbsType.TEXT -> TextMeta::class
                PgbsType.X -> XMeta::class
                PgbsType.SVG -> SvgMeta::class
                PgbsType.UNKNOWN -> null
            }
        }
    }
}
