package com.evrinex.analyticslib

/**
 * Same two dimensions as ViewableType but with uppercase rawValue "2D" and "3D", so the strings
 * differ between the two enums.
 */
enum class ViewsViewableType(val rawValue: String) {
    CASE2D("2D"),
    CASE3D("3D")
}
