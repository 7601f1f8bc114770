package com.evrinex.analyticslib

/**
 * Where the link navigation was initiated from.
 */
enum class LinkNavigationLocation(val rawValue: String) {
    /**
     * PREVIEW and EDIT_DRAWER, plus UNKNOWN with rawValue unknown.
     */
    PREVIEW("preview"),
    EDIT_DRAWER("edit_drawer"),
    UNKNOWN("unknown")
}
