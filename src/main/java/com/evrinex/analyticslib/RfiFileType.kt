/*
 * Five RFI file values, each paired with a snake_case rawValue string.
 */
package com.evrinex.analyticslib

enum class RfiFileType(val rawValue: String) {
    DUE_DATE_OFFSET("due_date_offset"),
    REVIEWER("reviewer"),
    COORDINATOR("coordinator"),
    MANAGER("manager"),
    WATCHERS("watchers")
}
