package com.evrinex.analyticslib

/**
 * The export types that a user can choose from.
 */
enum class IssueExportType(val rawValue: String) {
    /**
     * Detail or summary, and the rawValue is the lowercase constant name.
     */
    DETAIL("detail"),
    SUMMARY("summary")
}
