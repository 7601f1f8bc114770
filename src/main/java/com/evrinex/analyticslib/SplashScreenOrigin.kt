package com.evrinex.analyticslib

/**
 * Where the splash screen has been opened from
 */
enum class SplashScreenOrigin(val rawValue: String) {
    /**
     * The raw values 'first_time' and 'settings' are the lowercase constant names.
     */
    FIRST_TIME("first_time"),
    SETTINGS("settings")
}
