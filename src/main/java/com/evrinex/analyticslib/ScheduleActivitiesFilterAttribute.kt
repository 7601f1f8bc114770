/*
 * Lists attributes for filtering schedule activities, plus NONE, in snake_case.
 */
package com.evrinex.analyticslib

enum class ScheduleActivitiesFilterAttribute(val rawValue: String) {
    MILESTONE("milestone"),
    CRITICAL("critical"),
    ACTIVITY_CODE_NAME("activity_code_name"),
    NONE("none"),
}
