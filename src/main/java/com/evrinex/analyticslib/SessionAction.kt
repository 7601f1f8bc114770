package com.evrinex.analyticslib

/**
 * Types of session action
 */
enum class SessionAction(val rawValue: String) {
    /**
     * Capitalized 'Start' and 'End', unlike the lowercase raw values of most enums here.
     */
    START("Start"),
    END("End")
}
