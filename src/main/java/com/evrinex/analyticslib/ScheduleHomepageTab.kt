/*
 * Names schedule homepage tabs; MY_TASKS maps to the spaced string "my tasks".
 */
package com.evrinex.analyticslib

enum class ScheduleHomepageTab(val rawValue: String) {
    SCHEDULES("schedules"),
    PLANS("plans"),
    MY_TASKS("my tasks"),
}
