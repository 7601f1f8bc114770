package com.evrinex.analyticslib

/**
 * Viewable dimensions with lowercase rawValue "2d" and "3d", plus UNKNOWN; the constants carry a
 * CASE prefix since a Kotlin identifier cannot start with a digit.
 */
enum class ViewableType(val rawValue: String) {
    CASE2D("2d"),
    CASE3D("3d"),
    UNKNOWN("unknown")
}
