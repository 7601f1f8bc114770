package com.evrinex.analyticslib

/**
 * Types of section action
 */
enum class SectionAction(val rawValue: String) {
    /**
     * Raw values are capitalized words, not the uppercase constant names such as ENABLE.
     */
    ENABLE("Enable"),
    TRANSLATE("Translate"),
    ROTATE("Rotate"),
    DISABLE("Disable")
}
