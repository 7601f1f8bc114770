/*
 * Names RFI type default fields, each with a snake_case rawValue.
 */
package com.evrinex.analyticslib

enum class RfiTypeDefaultFields(val rawValue: String) {
    DUE_DATE_OFFSET("due_date_offset"),
    REVIEWER("reviewer"),
    COORDINATOR("coordinator"),
    MANAGER("manager"),
    WATCHERS("watchers"),
}
