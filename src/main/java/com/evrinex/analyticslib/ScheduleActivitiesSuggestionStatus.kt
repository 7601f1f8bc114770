/*
 * Names suggestion statuses for schedule activities, starting with UNKNOWN, in snake_case.
 */
package com.evrinex.analyticslib

enum class ScheduleActivitiesSuggestionStatus(val rawValue: String) {
    UNKNOWN("unknown"),
    IN_REVIEW("in_review"),
    MITIGATED("mitigated"),
    APPROVED("approved"),
}
