package com.evrinex.analyticslib

/**
 * Top-level toolbar entries as snake_case rawValue strings; COLLAPSE and EXPAND are declared after
 * UNKNOWN, so the highest ordinals belong to EXPAND and COLLAPSE, not UNKNOWN.
 */
enum class ToolbarParent(val rawValue: String) {
    SELECTION("selection"),
    FREEFORM("freeform"),
    SHAPES("shapes"),
    TEXT("text"),
    BOX_ARROW_TEXT("box_arrow_text"),
    POLYLINE("polyline"),
    CLOUD("cloud"),
    STROKE_COLOR("stroke_color"),
    FILL_COLOR("fill_color"),
    MEASUREMENT("measurement"),
    UNKNOWN("unknown"),
    COLLAPSE("collapse"),
    EXPAND("expand")
}
