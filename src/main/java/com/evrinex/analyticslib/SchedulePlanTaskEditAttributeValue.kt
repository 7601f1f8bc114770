/*
 * Plan task edit values: status words, then numeric range buckets.
 */
package com.evrinex.analyticslib

enum class SchedulePlanTaskEditAttributeValue(val rawValue: String) {
    BACKLOG("backlog"),
    BLOCKED("blocked"),
    COMPLETE("complete"),
    IN_PROGRESS("in progress"),
    INCOMPLETE("incomplete"),
    OPEN("open"),
    WORK_DONE("work done"),
    /**
     * Bucket constants keep the range text, e.g. CASE25_50 holds "25-50".
     */
    CASE0("0"),
    CASE0_25("0-25"),
    CASE25_50("25-50"),
    CASE50_75("50-75"),
    CASE75_100("75-100"),
    CASE100("100"),
}
