/*
 * Tells a plan task from a milestone by lowercase rawValue.
 */
package com.evrinex.analyticslib

enum class SchedulePlanTaskType(val rawValue: String) {
    TASK("task"),
    MILESTONE("milestone"),
}
