package com.evrinex.analyticslib

/**
 * Viewer filter keys, each carried as a snake_case rawValue string.
 */
enum class ViewerFilters(val rawValue: String) {
    OBJECT_TYPE("object_type"),
    ACTIVITY_TYPE("activity_type"),
    LOCATION_UID("location_uid")
}
