package com.evrinex.analyticslib

/**
 * Indicates the type of collection.
 *
 * @property rawValue The raw string value of the collection type.
 */
enum class CollectionType(val rawValue: String) {
    /**
     * NONE is a value of its own with raw string "none", separate from UNGROUPED.
     */
    UNGROUPED("ungrouped"),
    USER_CREATED("user_created"),
    ALL_SHEETS("all_sheets"),
    NONE("none")
}
