/*
 * Two ways a refresh is triggered, each with a snake_case rawValue.
 */
package com.evrinex.analyticslib

enum class RefreshMethod(val rawValue: String) {
    PULL_TO_REFRESH("pull_to_refresh"),
    REFRESH_BUTTON("refresh_button")
}
