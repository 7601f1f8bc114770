/*
 * Lists schedule permission levels view, contribute, update and manage as lowercase strings.
 */
package com.evrinex.analyticslib

enum class SchedulePermissionLevel(val rawValue: String) {
    VIEW("view"),
    CONTRIBUTE("contribute"),
    UPDATE("update"),
    MANAGE("manage"),
}
