package com.evrinex.analyticslib

/**
 * Indicates the diagnostics source.
 *
 * @property rawValue The raw string value of the diagnostics source.
 */
enum class DiagnosticsSource(val rawValue: String) {
    /**
     * Only one source is defined, and its raw value is "settings_screen".
     */
    SETTINGS_SCREEN("settings_screen")
}
