package com.evrinex.analyticslib

/**
 * Enum for date frames of schedule plan tasks list view.
 */
enum class SchedulePlanTasksListTimeFrame(val rawValue: String) {
    /**
     * Each raw value is the lowercase constant name, for example DAY gives 'day'.
     */
    DAY("day"),
    WEEK("week"),
    MONTH("month"),
    ALL("all")
}
