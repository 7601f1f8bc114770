package com.evrinex.analyticslib

/**
 * Type of entity dropped on geo map
 */
enum class GeoPinEntity(val rawValue: String) {
    /**
     * Issue is the only entity type, so every value is ISSUE.
     */
    ISSUE("issue")
}
