package com.evrinex.analyticslib

/**
 * Source of geo map opening
 */
enum class GeoMapOpeningSource(val rawValue: String) {
    /**
     * The two opening sources are stored as snake_case raw values.
     */
    ISSUE_DETAILS("issue_details"),
    MAP_BUTTON("map_button")
}
