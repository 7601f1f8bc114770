package com.evrinex.analyticslib

/**
 * The copy/paste method property.
 *
 * @property rawValue The raw string value of the copy/paste method.
 */
enum class CopyPasteMethod(val rawValue: String) {
    /**
     * UNKNOWN is a listed value with raw string "unknown", not a null.
     */
    MENU("menu"),
    KEYBOARD("keyboard"),
    UNKNOWN("unknown")
}
