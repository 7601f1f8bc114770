package com.evrinex.analyticslib

/**
 * Tells a package tab from a file tab by the lowercase string in rawValue.
 */
enum class TabType(val rawValue: String) {
    PACKAGE("package"),
    FILE("file")
}
