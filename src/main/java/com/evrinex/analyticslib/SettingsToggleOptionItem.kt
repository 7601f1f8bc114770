package com.evrinex.analyticslib

/**
 * Toggle settings options in settings page
 */
enum class SettingsToggleOptionItem(val rawValue: String) {
    /**
     * This is the only constant, with the snake_case raw value 'visualize_touches'.
     */
    VISUALIZE_TOUCHES("visualize_touches")
}
