/*
 * Sort orders whose rawValue strings are spelled out in full, unlike SortDirections.
 */
package com.evrinex.analyticslib

/**
 * Target sort order
 */
enum class SortOrder(val rawValue: String) {
    ASCENDING("ascending"),
    DESCENDING("descending")
}
