package com.evrinex.analyticslib

/**
 * Location where user showed or hid an item
 */
enum class ShowHideLocation(val rawValue: String) {
    /**
     * UNKNOWN holds the string 'unknown', so a location value is always present.
     */
    SHORTCUT("shortcut"),
    LIST("list"),
    UNKNOWN("unknown")
}
