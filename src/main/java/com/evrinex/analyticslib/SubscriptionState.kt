/*
 * Maps subscription states to snake_case rawValue strings; declaration order sets the ordinals, so
 * UNKNOWN is 0 and ACTIVE is 4.
 */
package com.evrinex.analyticslib

enum class SubscriptionState(val rawValue: String) {
    UNKNOWN("unknown"),
    EXPIRED("expired"),
    EXPIRING("expiring"),
    EXCEEDED_SHEET_LIMIT("exceeded_sheet_limit"),
    ACTIVE("active")
}
