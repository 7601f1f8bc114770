package com.evrinex.analyticslib

/**
 * How user navigated to the sign up screen
 */
enum class SignupNavigationSource(val rawValue: String) {
    /**
     * The raw values are the constant names in lowercase snake_case.
     */
    ONBOARDING_SCREEN("onboarding_screen"),
    LOGIN_SCREEN("login_screen")
}
