package com.evrinex.analyticslib

/**
 * Type of watched entity
 */
enum class IssueWatcherType(val rawValue: String) {
    /**
     * A watched entity is a member, company or role, with lowercase raw values.
     */
    MEMBER("member"),
    COMPANY("company"),
    ROLE("role")
}
