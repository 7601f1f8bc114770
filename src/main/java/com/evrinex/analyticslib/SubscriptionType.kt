package com.evrinex.analyticslib

/**
 * Two subscription types, each carried as a lowercase string in rawValue.
 */
enum class SubscriptionType(val rawValue: String) {
    AUTODESK("autodesk"),
    IXLEBEX("ixlebex")
}
