package com.evrinex.analyticslib

/**
 * The edit type property.
 *
 * @property rawValue The raw string value of the edit type.
 */
enum class EditType(val rawValue: String) {
    /**
     * UNKNOWN is a listed value with raw string "unknown".
     */
    MOVE("move"),
    RESIZE("resize"),
    ATTRIBUTE("attribute"),
    UNKNOWN("unknown")
}
