/*
 * Names the plan task attributes an edit can change, with space-separated raw strings.
 */
package com.evrinex.analyticslib

enum class SchedulePlanTaskEditAttribute(val rawValue: String) {
    STATUS("status"),
    PERCENT_COMPLETE("percent complete"),
    START_DATE("start date"),
    FINISH_DATE("finish date"),
    ASSIGNEE("assignee"),
}
