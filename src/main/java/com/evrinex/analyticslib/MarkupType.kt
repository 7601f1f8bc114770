/*
 * Lists 24 markup kinds, each paired with a rawValue equal to its lowercased constant name, so
 * BOX_ARROW_TEXT carries "box_arrow_text".
 */
package com.evrinex.analyticslib

/**
 * Markup types
 */
enum class MarkupType(val rawValue: String) {
    ARROW("arrow"),
    BOX_ARROW_TEXT("box_arrow_text"),
    CLOUD("cloud"),
    ELLIPSE("ellipse"),
    HIGHLIGHTER("highlighter"),
    LINE("line"),
    PEN("pen"),
    PHOTO_STAMP("photo_stamp"),
    POLYGON("polygon"),
    POLYLINE("polyline"),
    RECT("rect"),
    IMAGE("image"),
    CALIBRATION("calibration"),
    /**
     * Measurement markups have their own rawValues, separate from plain LINE, POLYLINE, POLYGON
     * and RECT.
     */
    FREEFORM_AREA_MEASURE("freeform_area_measure"),
    POLYGON_AREA_MEASURE("polygon_area_measure"),
    RECT_AREA_MEASURE("rect_area_measure"),
    FREEFORM_LINE_MEASURE("freeform_line_measure"),
    POLYLINE_MEASURE("polyline_measure"),
    LINE_MEASURE("line_measure"),
    REVIEW_STAMP("review_stamp"),
    STAMP("stamp"),
    TEXT("text"),
    X("x"),
    UNKNOWN("unknown")
}
