/*
 * Holds plan task filter values in one enum, grouped as priorities, task types, work types,
 * numeric buckets, statuses and date options.
 */
package com.evrinex.analyticslib

enum class SchedulePlanTaskFilterAttributeValue(val rawValue: String) {
    HIGH("high"),
    NORMAL("normal"),
    LOW("low"),
    SUMMARY_TASK("summary task"),
    TASK("task"),
    MILESTONE("milestone"),
    WORK("work"),
    DELIVERY("delivery"),
    INSPECTION("inspection"),
    ROADBLOCK("roadblock"),
    SAFETY("safety"),
    DOWNTIME("downtime"),
    /**
     * Bucket constants keep the range text, e.g. CASE0_25 holds "0-25".
     */
    CASE0("0"),
    CASE0_25("0-25"),
    CASE25_50("25-50"),
    CASE50_75("50-75"),
    CASE75_100("75-100"),
    CASE100("100"),
    BACKLOG("backlog"),
    BLOCKED("blocked"),
    COMPLETE("complete"),
    IN_PROGRESS("in progress"),
    INCOMPLETE("incomplete"),
    OPEN("open"),
    WORK_DONE("work done"),
    /**
     * Date options; unlike the spaced strings above, the NEXT_ ranges use snake_case raw values.
     */
    CUSTOM("custom"),
    TODAY("today"),
    NEXT_SEVEN_DAYS("next_seven_days"),
    NEXT_FOURTEEN_DAYS("next_fourteen_days"),
    NEXT_THIRTY_DAYS("next_thirty_days"),
    UNSCHEDULED("unscheduled"),
}
