/*
 * Five last-updated buckets, each paired with a snake_case rawValue, such as OVER_A_WEEK with
 * "over_a_week".
 */
package com.evrinex.analyticslib

/**
 * Last updated duration
 */
enum class LastUpdated(val rawValue: String) {
    UP_TO_DATE("up_to_date"),
    OVER_A_DAY("over_a_day"),
    OVER_A_WEEK("over_a_week"),
    OVER_A_MONTH("over_a_month"),
    OVER_A_YEAR("over_a_year")
}
