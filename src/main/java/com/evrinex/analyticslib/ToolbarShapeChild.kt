package com.evrinex.analyticslib

/**
 * Shape toolbar children, each a lowercase rawValue string, plus UNKNOWN.
 */
enum class ToolbarShapeChild(val rawValue: String) {
    LINE("line"),
    ARROW("arrow"),
    X("x"),
    ELLIPSE("ellipse"),
    RECT("rect"),
    UNKNOWN("unknown")
}
