/*
 * Defines the annotation kinds, each paired with a type string, and sorts them into private groups
 * kept in the companion object. The capability properties each test whether this kind belongs to
 * one of those groups. supportsFont also reads a global feature flag every time it is accessed, so
 * its answer can change while the app runs. analyticsType turns a kind into a label for analytics
 * and falls back to "unknown" for kinds it does not list.
 */
package com.ixlebex.av2foundation.annotations

import com.ixlebex.av2foundation.global
import com.ixlebex.av2foundation.settings.FeatureFlag
import kotlinx.serialization.Serializable

@Serializable
enum class PgbsType(val value: String) {
    ARROW("ixlebex/arrow"),
    BOX_ARROW_TEXT("ixlebex/boxArrowText"),
    CLOUD("ixlebex/cloud"),
    ELLIPSE("ixlebex/ellipse"),
    HIGHLIGHTER("ixlebex/highlighter"),
    LINE("ixlebex/line"),
    PEN("ixlebex/pen"),
    POLYGON("ixlebex/polygon"),
    POLYLINE("ixlebex/polyline"),
    RECT("ixlebex/rect"),
    TEXT("ixlebex/text"),
    UNKNOWN("*"),
    X("ixlebex/x"),
    PIN("acc/pin"),
    STAMP("acc/stamp"),
    CALIBRATION("ixlebex/calibration"),
    LINE_MEASURE("ixlebex/line_measure"),
    RECT_MEASURE("ixlebex/rect_measure"),
    FREEFORM_LINE_MEASURE("ixlebex/freeform_line_measure"),
    FREEFORM_AREA_MEASURE("ixlebex/freeform_area_measure"),
    POLYGON_AREA_MEASURE("ixlebex/polygon_area_measure"),
    POLYLINE_MEASURE("ixlebex/polyline_measure"),
    PHOTO_STAMP("ixlebex/photoStamp"),
    ISSUE_STAMP("ixlebex/stamp"),
    REVIEW_STAMP("ixlebex/reviewStamp"),
    IMAGE("ixlebex/image"),
    SVG("ixlebex/svg");

    companion object {
        private val TEXT_TYPES = setOf(BOX_ARROW_TEXT, TEXT)

        private val MEASUREMENT_TYPES = setOf(
            CALIBRATION,
            LINE_MEASURE,
            RECT_MEASURE,
            FREEFORM_LINE_MEASURE,
            POLYGON_AREA_MEASURE,
            POLYLINE_MEASURE,
            FREEFORM_AREA_MEASURE
        )

        /**
         * Only PIN, PHOTO_STAMP and ISSUE_STAMP count as screen space; STAMP and REVIEW_STAMP do
         * not.
         */
        private val SCREEN_SPACE_TYPES = setOf(
            PIN,
            PHOTO_STAMP,
            ISSUE_STAMP)

        private val POLYGON_TYPES = setOf(
            POLYGON,
            POLYGON_AREA_MEASURE,
        )

        private val POLYLINE_TYPES = setOf(
            POLYLINE,
            POLYLINE_MEASURE,
        )

        /**
         * Built from the two sets above, so adding a kind to either one also makes isPolyType true
         * for it.
         */
        private val POLY_TYPES = POLYGON_TYPES + POLYLINE_TYPES
    }

    val supportsText: Boolean
        get() = PgbsType.TEXT_TYPES.contains(this)

    val supportsFont: Boolean
        get() {
            // The flag is read again on each access, not cached.
            return if (global.featureFlagSettings.checkFlag(FeatureFlag.MEASUREMENT_TEXT_UPDATES)) {
                // With the flag on, LINE_MEASURE supports fonts; with it off, only TEXT and
                // BOX_ARROW_TEXT do.
                TEXT_TYPES.contains(this) || MEASUREMENT_TYPES.contains(this)
            } else {
                TEXT_TYPES.contains(this)
            }
        }

    val isMeasurementAnnotationType: Boolean
        get() = PgbsType.MEASUREMENT_TYPES.contains(this)


    val isScreenSpaceType: Boolean
        get() = PgbsType.SCREEN_SPACE_TYPES.contains(this)

    val isPolyType: Boolean
        get() = PgbsType.POLY_TYPES.contains(this)

    val isPolygonType: Boolean
        get() = PgbsType.POLYGON_TYPES.contains(this)

    val isPolylineType: Boolean
        get() = PgbsType.POLYLINE_TYPES.contains(this)

    val analyticsType: String
        get() {
            // Seven kinds have no branch and get "unknown": UNKNOWN, PIN, STAMP, SVG and the
            // polygon-area, polyline and freeform-area measures.
            return when (this) {
                ARROW -> "arrow"
                ELLIPSE -> "ellipse"
                HIGHLIGHTER -> "highlighter"
                LINE -> "line"
                PEN -> "pen"
                PHOTO_STAMP -> "photo_stamp"
                POLYLINE -> "polyline"
                RECT -> "rect"
                ISSUE_STAMP -> "stamp"
                X -> "x"
                BOX_ARROW_TEXT -> "box_arrow_text"
                CLOUD -> "cloud"
                IMAGE -> "image"
                POLYGON -> "polygon"
                CALIBRATION -> "calibration"
                LINE_MEASURE ->  "line_measure"
                FREEFORM_LINE_MEASURE -> "freeform_line_measure"
                // The label differs from the constant name, so RECT_MEASURE reports as
                // "rect_area_measure".
                RECT_MEASURE -> "rect_area_measure"
                TEXT -> "text"
                REVIEW_STAMP -> "review_stamp"
                else -> "unknown"
            }
        }
}
