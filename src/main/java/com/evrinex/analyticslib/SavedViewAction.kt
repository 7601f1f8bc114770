/*
 * Saved-view actions; unlike the sibling enums, these raw strings start with a capital letter.
 */
package com.evrinex.analyticslib

enum class SavedViewAction(val rawValue: String) {
    SELECT("Select"),
    SEARCH("Search"),
    CANCEL("Cancel"),
}
