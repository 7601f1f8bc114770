package com.evrinex.analyticslib

/**
 * Measurement toolbar children as snake_case rawValue strings, covering calibration, three area
 * measures (freeform, polygon, rect), three line measures (freeform, polyline, straight line) and
 * UNKNOWN.
 */
enum class ToolbarMeasureChild(val rawValue: String) {
    CALIBRATION("calibration"),
    FREEFORM_AREA_MEASURE("freeform_area_measure"),
    POLYGON_AREA_MEASURE("polygon_area_measure"),
    RECT_AREA_MEASURE("rect_area_measure"),
    FREEFORM_LINE_MEASURE("freeform_line_measure"),
    POLYLINE_MEASURE("polyline_measure"),
    LINE_MEASURE("line_measure"),
    UNKNOWN("unknown")
}
