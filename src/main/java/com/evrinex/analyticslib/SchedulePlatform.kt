/*
 * Scheduler platforms, each carrying a fixed string in rawValue.
 */
package com.evrinex.analyticslib

/**
 * Scheduler platform type
 */
enum class SchedulePlatform(val rawValue: String) {
    IOS("iOS"),
    ANDROID("android"),
    WINDOWS("windows")
}
