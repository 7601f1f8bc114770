package com.evrinex.analyticslib

/**
 * The dashboard view origin property.
 *
 * @property rawValue The raw string value of the origin.
 */
enum class DashboardViewOrigins(val rawValue: String) {
    /**
     * NAV has the short raw value "nav", while the other origin is snake_case.
     */
    CONFIGURATION_TAB("configuration_tab"),
    NAV("nav")
}
