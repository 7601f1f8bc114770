/*
 * Lists plan task work types, from work to downtime, as lowercase raw strings.
 */
package com.evrinex.analyticslib

enum class SchedulePlanTaskWorkType(val rawValue: String) {
    WORK("work"),
    DELIVERY("delivery"),
    INSPECTION("inspection"),
    ROADBLOCK("roadblock"),
    SAFETY("safety"),
    DOWNTIME("downtime"),
}
