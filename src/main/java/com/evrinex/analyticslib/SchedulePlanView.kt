package com.evrinex.analyticslib

/**
 * View types for fullscreen schedule plan
 */
enum class SchedulePlanView(val rawValue: String) {
    SWIMLANE("swimlane"),
    /**
     * The raw value 'tasks list' has a space, where the constant name TASKS_LIST has an
     * underscore.
     */
    TASKS_LIST("tasks list")
}
