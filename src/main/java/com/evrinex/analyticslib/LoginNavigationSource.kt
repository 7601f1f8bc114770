package com.evrinex.analyticslib

/**
 * Defines the source screen for navigation to the login page.
 * This helps track where users are coming from when they navigate to the login page.
 */
enum class LoginNavigationSource(val rawValue: String) {
    ONBOARDING_SCREEN("onboarding_screen"),
    CREATE_ACCOUNT_SCREEN("create_account_screen"),
    SHARE_PHOTOS_SCREEN("share_photos_screen"),
    /**
     * TOKEN_EXPIRED_LOGOUT names a logout cause rather than a screen, unlike the others.
     */
    TOKEN_EXPIRED_LOGOUT("token_expired_logout")
}
