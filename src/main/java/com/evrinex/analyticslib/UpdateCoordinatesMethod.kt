package com.evrinex.analyticslib

/**
 * Two coordinate update methods, map or text, each a lowercase rawValue.
 */
enum class UpdateCoordinatesMethod(val rawValue: String) {
    MAP("map"),
    TEXT("text")
}
