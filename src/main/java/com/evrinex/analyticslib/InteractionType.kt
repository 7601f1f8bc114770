/*
 * Two interaction kinds, each mapped to a snake_case rawValue string.
 */
package com.evrinex.analyticslib

/**
 * Model viewer interactions
 */
enum class InteractionType(val rawValue: String) {
    SWIPE_MENU("swipe_menu"),
    CONTEXTUAL_MENU("contextual_menu")
}
