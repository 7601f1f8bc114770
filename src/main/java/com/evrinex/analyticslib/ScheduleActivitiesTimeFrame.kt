/*
 * Offers day, week, month or all as schedule activity time frames.
 */
package com.evrinex.analyticslib

enum class ScheduleActivitiesTimeFrame(val rawValue: String) {
    DAY("day"),
    WEEK("week"),
    MONTH("month"),
    ALL("all"),
}
