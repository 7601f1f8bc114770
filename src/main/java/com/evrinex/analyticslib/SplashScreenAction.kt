package com.evrinex.analyticslib

/**
 * User action in splash screen page
 */
enum class SplashScreenAction(val rawValue: String) {
    /**
     * 'remind_later' is the lowercase snake_case form of REMIND_LATER.
     */
    VIEW("view"),
    REMIND_LATER("remind_later"),
    DISMISS("dismiss")
}
