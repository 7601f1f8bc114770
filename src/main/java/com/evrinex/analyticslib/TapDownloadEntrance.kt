package com.evrinex.analyticslib

/**
 * Two download tap entrances, the viewer and a list tap, as rawValue strings.
 */
enum class TapDownloadEntrance(val rawValue: String) {
    VIEWER("viewer"),
    LIST_TAP("list_tap")
}
