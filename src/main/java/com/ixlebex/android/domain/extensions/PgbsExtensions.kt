/*
 * Maps each PgbsType value to a localized label and to the analytics library's MarkupType, through
 * two independent `when` tables. The tables do not cover the same values. The label table has a
 * branch for PIN but none for IMAGE, REVIEW_STAMP or ISSUE_STAMP. The analytics table has branches
 * for those three but none for PIN. Any value a table does not list falls to that table's `else`
 * branch.
 */
package com.ixlebex.android.domain.extensions

import android.content.res.Resources
import com.evrinex.analyticslib.MarkupType
import com.ixlebex.android.domain.R
import com.ixlebex.av2foundation.annotations.PgbsType

/**
 * Each label is read from the supplied Resources, so the text follows that Resources object's
 * current configuration. IMAGE, REVIEW_STAMP, ISSUE_STAMP and any other unlisted value give an
 * empty string, so callers showing this text can get a blank label.
 */
fun PgbsType.toDisplayString(resources: Resources): String {
    return when (this) {
        PgbsType.ARROW -> resources.getString(R.string.referencer_arrow)
        PgbsType.BOX_ARROW_TEXT -> resources.getString(R.string.referencer_callout)
        // CALIBRATION and PHOTO_STAMP take their text from markups_operation_description strings,
        // while the other listed types use referencer strings.
        PgbsType.CALIBRATION -> resources.getString(R.string.markups_operation_description_calibration)
        PgbsType.CLOUD -> resources.getString(R.string.referencer_cloud)
        PgbsType.ELLIPSE -> resources.getString(R.string.referencer_ellipse)
        PgbsType.FREEFORM_LINE_MEASURE -> resources.getString(R.string.referencer_freeform_line_measure)
        PgbsType.HIGHLIGHTER -> resources.getString(R.string.referencer_highlighter)
        PgbsType.LINE -> resources.getString(R.string.referencer_line)
        PgbsType.LINE_MEASURE -> resources.getString(R.string.referencer_line_measure)
        PgbsType.PEN -> resources.getString(R.string.referencer_pen)
        PgbsType.PHOTO_STAMP -> resources.getString(R.string.markups_operation_description_photo_stamp)
        PgbsType.POLYGON -> resources.getString(R.string.referencer_polygon)
        PgbsType.POLYLINE -> resources.getString(R.string.referencer_polyline)
        PgbsType.RECT -> resources.getString(R.string.referencer_rect)
        PgbsType.RECT_MEASURE -> resources.getString(R.string.referencer_rect_measure)
        PgbsType.TEXT -> resources.getString(R.string.referencer_text)
        PgbsType.X -> resources.getString(R.string.referencer_x)
        // PIN has a label here, but toAnalyticsMarkupType has no PIN branch, so PIN reaches
        // analytics as UNKNOWN.
        PgbsType.PIN -> resources.getString(R.string.referencer_pin)
        else -> ""
    }
}

/**
 * Needs no Resources. Most names carry over one to one, but RECT_MEASURE becomes RECT_AREA_MEASURE
 * and ISSUE_STAMP becomes the generic STAMP.
 */
fun PgbsType.toAnalyticsMarkupType(): MarkupType {
    return when (this) {
        PgbsType.ARROW -> MarkupType.ARROW
        PgbsType.BOX_ARROW_TEXT -> MarkupType.BOX_ARROW_TEXT
        PgbsType.CALIBRATION -> MarkupType.CALIBRATION
        PgbsType.CLOUD -> MarkupType.CLOUD
        PgbsType.ELLIPSE -> MarkupType.ELLIPSE
        PgbsType.FREEFORM_LINE_MEASURE -> MarkupType.FREEFORM_LINE_MEASURE
        PgbsType.HIGHLIGHTER -> MarkupType.HIGHLIGHTER
        PgbsType.IMAGE -> MarkupType.IMAGE
        PgbsType.LINE -> MarkupType.LINE
        PgbsType.LINE_MEASURE -> MarkupType.LINE_MEASURE
        PgbsType.PEN -> MarkupType.PEN
        PgbsType.PHOTO_STAMP -> MarkupType.PHOTO_STAMP
        PgbsType.POLYGON -> MarkupType.POLYGON
        PgbsType.POLYLINE -> MarkupType.POLYLINE
        PgbsType.RECT -> MarkupType.RECT
        PgbsType.RECT_MEASURE -> MarkupType.RECT_AREA_MEASURE
        PgbsType.REVIEW_STAMP -> MarkupType.REVIEW_STAMP
        PgbsType.ISSUE_STAMP -> MarkupType.STAMP
        PgbsType.TEXT -> MarkupType.TEXT
        PgbsType.X -> MarkupType.X
        else -> MarkupType.UNKNOWN
    }
}
