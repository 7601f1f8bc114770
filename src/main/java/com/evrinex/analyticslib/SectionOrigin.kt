package com.evrinex.analyticslib

/**
 * Origin of section action
 */
enum class SectionOrigin(val rawValue: String) {
    /**
     * 'Canvas' and the other raw values differ from the constant names in casing.
     */
    CONTEXTUAL("Contextual"),
    TOOLBAR("Toolbar"),
    CANVAS("Canvas")
}
