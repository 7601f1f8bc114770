package com.evrinex.analyticslib

/**
 * The correspondence change origin property.
 *
 * @property rawValue The raw string value of the correspondence change origin.
 */
enum class CorrespondenceChangeOrigin(val rawValue: String) {
    /**
     * Raw values are snake_case; for example, SINGLE_VIEW maps to "single_view".
     */
    SINGLE_VIEW("single_view"),
    LIST_VIEW("list_view")
}
