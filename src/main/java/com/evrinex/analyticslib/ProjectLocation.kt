/*
 * Two project locations, each holding its snake_case string in rawValue.
 */
package com.evrinex.analyticslib

enum class ProjectLocation(val rawValue: String) {
    CLOUD("cloud"),
    ON_DEVICE("on_device")
}
