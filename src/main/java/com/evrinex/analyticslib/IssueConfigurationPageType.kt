/*
 * Four configuration pages, each carrying its own snake_case rawValue string.
 */
package com.evrinex.analyticslib

/**
 * Issue configuration pages
 */
enum class IssueConfigurationPageType(val rawValue: String) {
    TYPES("types"),
    CUSTOM_FIELDS("custom_fields"),
    PERMISSIONS("permissions"),
    ROOT_CAUSES("root_causes")
}
