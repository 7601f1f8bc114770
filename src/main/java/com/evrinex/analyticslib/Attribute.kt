package com.evrinex.analyticslib

/**
 * Markup attribute that was edited; the names match the viewer's attribute names, and UNKNOWN stands for any other.
 */
enum class Attribute(val rawValue: String) {
    FILL_COLOR("fill_color"),
    FILL_OPACITY("fill_opacity"),
    STROKE_COLOR("stroke_color"),
    STROKE_OPACITY("stroke_opacity"),
    STROKE_THICKNESS("stroke_thickness"),
    TEXT("text"),
    TEXT_SIZE("text_size"),
    TEXT_VERTICAL_ALIGNMENT("text_vertical_alignment"),
    TEXT_HORIZONTAL_ALIGNMENT("text_horizontal_alignment"),
    TEXT_COLOR("text_color"),
    PUBLISH("publish"),
    UNKNOWN("unknown"),
}
