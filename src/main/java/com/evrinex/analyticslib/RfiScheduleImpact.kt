/*
 * Gives schedule-impact values yes, no, unknown and none as lowercase raw strings.
 */
package com.evrinex.analyticslib

enum class RfiScheduleImpact(val rawValue: String) {
    YES("yes"),
    NO("no"),
    UNKNOWN("unknown"),
    NONE("none"),
}
