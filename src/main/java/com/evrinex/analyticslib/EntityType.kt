package com.evrinex.analyticslib

/**
 * Indicates the entity type.
 *
 * @property rawValue The raw string value of the entity type.
 */
enum class EntityType(val rawValue: String) {
    /**
     * UNKNOWN is a listed value with raw string "unknown".
     */
    SHEET("sheet"),
    DOCUMENT("document"),
    MODEL("model"),
    UNKNOWN("unknown")
}
