package com.evrinex.analyticslib

/**
 * Freeform toolbar children, pen and highlighter, plus UNKNOWN, each with a lowercase rawValue.
 */
enum class ToolbarFreeformChild(val rawValue: String) {
    PEN("pen"),
    HIGHLIGHTER("highlighter"),
    UNKNOWN("unknown")
}
