package com.evrinex.analyticslib

/**
 * Where the account details view was opened from.
 */
enum class AccountDetailsSource(val rawValue: String) {
    SETTINGS("settings"),
    SIDE_DRAWER("side_drawer"),
}
