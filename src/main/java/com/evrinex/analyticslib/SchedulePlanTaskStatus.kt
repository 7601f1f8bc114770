/*
 * Lists plan task statuses; IN_PROGRESS and WORK_DONE map to spaced strings.
 */
package com.evrinex.analyticslib

enum class SchedulePlanTaskStatus(val rawValue: String) {
    BACKLOG("backlog"),
    BLOCKED("blocked"),
    COMPLETE("complete"),
    IN_PROGRESS("in progress"),
    INCOMPLETE("incomplete"),
    OPEN("open"),
    WORK_DONE("work done"),
}
