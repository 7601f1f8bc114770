package com.evrinex.analyticslib

/**
 * Whether an issue setting (type, category, root cause) is active.
 */
enum class ActiveStatus(val rawValue: String) {
    ACTIVE("active"),
    INACTIVE("inactive"),
}
