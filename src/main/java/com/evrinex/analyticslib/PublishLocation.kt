/*
 * Three publish locations with rawValue strings, and UNKNOWN gives "unknown".
 */
package com.evrinex.analyticslib

enum class PublishLocation(val rawValue: String) {
    ACTION_MENU("action_menu"),
    DETAIL_EDIT("detail_edit"),
    UNKNOWN("unknown")
}
