package com.evrinex.analyticslib

/**
 * Where the linked documents show/hide action originated from.
 */
enum class LinkBadgeToggleLocation(val rawValue: String) {
    SHORTCUT("shortcut"),
    LIST("list"),
    /**
     * UNKNOWN is a regular constant with rawValue unknown, not null.
     */
    UNKNOWN("unknown")
}
