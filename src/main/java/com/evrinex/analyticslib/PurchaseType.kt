/*
 * Three purchase kinds, UNKNOWN included, each carrying a lowercase rawValue.
 */
package com.evrinex.analyticslib

enum class PurchaseType(val rawValue: String) {
    SHEETS("sheets"),
    SUBSCRIPTION("subscription"),
    UNKNOWN("unknown")
}
