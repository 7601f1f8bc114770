package com.evrinex.analyticslib

/**
 * Action taken on a package list or detail, sent under the "Action" key.
 */
enum class ActionType(val rawValue: String) {
    SEARCH("search"),
    SORT("sort"),
    VIEW("view"),
}
