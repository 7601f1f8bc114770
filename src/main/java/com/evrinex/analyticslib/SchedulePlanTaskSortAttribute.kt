/*
 * Plan task sort attributes, as mostly lowercase, space-separated raw strings.
 */
package com.evrinex.analyticslib

enum class SchedulePlanTaskSortAttribute(val rawValue: String) {
    PERCENT_COMPLETE("percent complete"),
    ROLE("role"),
    MEMBER("member"),
    COMPANY("company"),
    STATUS("status"),
    WORK_TYPE("work type"),
    TYPE("type"),
    DURATION("duration"),
    END_DATE("end date"),
    START_DATE("start date"),
    TITLE("title"),
    /**
     * Only uppercase raw string here; case-sensitive matching must keep it as written.
     */
    ID("ID"),
    PRIORITY("priority"),
}
