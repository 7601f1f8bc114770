/*
 * Plan permission levels; multiword raw strings use spaces, as in "plan manager".
 */
package com.evrinex.analyticslib

enum class SchedulePlanPermissionLevel(val rawValue: String) {
    NONE("none"),
    VIEW("view"),
    SELF_EDIT("self edit"),
    CREATE("create"),
    PLAN_MANAGER("plan manager"),
}
