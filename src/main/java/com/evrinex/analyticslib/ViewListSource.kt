package com.evrinex.analyticslib

/**
 * Holds one list view source, PROJECT, whose rawValue is lowercase "project".
 */
enum class ViewListSource(val rawValue: String) {
    PROJECT("project")
}
