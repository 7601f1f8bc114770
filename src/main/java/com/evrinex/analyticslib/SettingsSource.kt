package com.evrinex.analyticslib

/**
 * Source of the settings page
 */
enum class SettingsSource(val rawValue: String) {
    /**
     * This is the only constant, with the raw value 'project_list'.
     */
    PROJECT_LIST("project_list")
}
