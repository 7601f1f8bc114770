package com.evrinex.analyticslib

/**
 * The Browse action property.
 *
 * @property rawValue The raw string value of the Browse action.
 */
enum class BrowseAction(val rawValue: String) {
    /**
     * Raw values are capitalized, and renaming a constant leaves its rawValue unchanged.
     */
    OPEN("Open"),
    HIDE("Hide"),
    SELECT("Select")
}
