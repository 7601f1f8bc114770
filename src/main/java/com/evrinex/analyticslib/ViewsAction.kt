package com.evrinex.analyticslib

/**
 * Views actions with capitalized rawValue strings, NORESULTS mapping to camel-case "NoResults".
 */
enum class ViewsAction(val rawValue: String) {
    LIST("List"),
    SELECT("Select"),
    SEARCH("Search"),
    CANCEL("Cancel"),
    NORESULTS("NoResults")
}
