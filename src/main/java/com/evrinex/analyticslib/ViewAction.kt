package com.evrinex.analyticslib

/**
 * Viewing actions, open, next and previous, as lowercase rawValue strings.
 */
enum class ViewAction(val rawValue: String) {
    OPEN("open"),
    NEXT("next"),
    PREVIOUS("previous")
}
