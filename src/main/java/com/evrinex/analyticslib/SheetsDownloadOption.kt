/*
 * Three sheets download choices, each carrying a snake_case rawValue string.
 */
package com.evrinex.analyticslib

/**
 * The sheets download options
 */
enum class SheetsDownloadOption(val rawValue: String) {
    NO_SHEETS("no_sheets"),
    CURRENT_SHEETS("current_sheets"),
    ALL_SHEETS("all_sheets")
}
