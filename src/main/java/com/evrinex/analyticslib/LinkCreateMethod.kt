package com.evrinex.analyticslib

/**
 * Method of creating a link
 */
enum class LinkCreateMethod(val rawValue: String) {
    /**
     * EDIT_DRAWER shares its rawValue with LinkNavigationLocation.EDIT_DRAWER.
     */
    EDIT_DRAWER("edit_drawer"),
    DUPLICATE("duplicate"),
    UNKNOWN("unknown")
}
