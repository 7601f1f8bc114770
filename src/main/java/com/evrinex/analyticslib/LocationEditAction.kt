package com.evrinex.analyticslib

/**
 * Type of edit action performed in locations edit list
 */
enum class LocationEditAction(val rawValue: String) {
    /**
     * The raw values are past-tense verbs: cleared, updated and assigned.
     */
    CLEARED("cleared"),
    UPDATED("updated"),
    ASSIGNED("assigned")
}
