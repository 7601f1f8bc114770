package com.evrinex.analyticslib

/**
 * The edit location property.
 *
 * @property rawValue The raw string value of the edit location.
 */
enum class EditLocation(val rawValue: String) {
    /**
     * Raw values are snake_case; for example, ACTION_MENU maps to "action_menu".
     */
    TOOLBAR("toolbar"),
    ACTION_MENU("action_menu"),
    DETAIL_EDIT("detail_edit"),
    UNKNOWN("unknown")
}
