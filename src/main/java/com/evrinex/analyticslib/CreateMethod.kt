package com.evrinex.analyticslib

/**
 * The create method property.
 *
 * @property rawValue The raw string value of the create method.
 */
enum class CreateMethod(val rawValue: String) {
    /**
     * MULTI_TAP maps to "multi_tap", and UNKNOWN is a listed value, "unknown".
     */
    CLICK("click"),
    DRAG("drag"),
    DUPLICATE("duplicate"),
    MULTI_TAP("multi_tap"),
    PASTE("paste"),
    UNKNOWN("unknown")
}
