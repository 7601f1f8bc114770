/*
 * Three purchase origins, each paired with its snake_case rawValue string.
 */
package com.evrinex.analyticslib

enum class PurchaseOrigin(val rawValue: String) {
    LICENSING_REQUEST("licensing_request"),
    EXPIRING_BANNER("expiring_banner"),
    ACCOUNT_DETAILS("account_details")
}
