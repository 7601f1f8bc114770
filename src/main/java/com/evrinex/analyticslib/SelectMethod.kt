/*
 * Selection methods, each mapped to a snake_case rawValue; the two rectangle variants differ only
 * by suffix.
 */
package com.evrinex.analyticslib

/**
 * Method used to select
 */
enum class SelectMethod(val rawValue: String) {
    RECTANGLE_LEFT("rectangle_left"),
    RECTANGLE_RIGHT("rectangle_right"),
    FREEFORM("freeform"),
    TAP("tap"),
    ALL("all"),
    UNSELECT_ALL("unselect_all"),
    UNKNOWN("unknown")
}
