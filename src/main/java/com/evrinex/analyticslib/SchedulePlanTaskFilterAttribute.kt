/*
 * Names plan task filter attributes as lowercase raw strings; WORK_TYPE and PERCENT_COMPLETE use
 * spaces.
 */
package com.evrinex.analyticslib

enum class SchedulePlanTaskFilterAttribute(val rawValue: String) {
    PRIORITY("priority"),
    TYPE("type"),
    WORK_TYPE("work type"),
    STATUS("status"),
    PERCENT_COMPLETE("percent complete"),
    OVERDUE("overdue"),
    DATE("date"),
    SUBTYPE("subtype"),
    COMPANY("company"),
    ROLE("role"),
    MEMBER("member"),
}
