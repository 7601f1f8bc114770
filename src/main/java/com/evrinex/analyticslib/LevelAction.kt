/*
 * Level actions whose rawValue strings are PascalCase, for example OPENTOOLBAR maps to
 * "OpenToolbar".
 */
package com.evrinex.analyticslib

enum class LevelAction(val rawValue: String) {
    SELECT("Select"),
    DESELECT("Deselect"),
    SEARCH("Search"),
    CANCEL("Cancel"),
    OPENTOOLBAR("OpenToolbar"),
    UP("Up"),
    DOWN("Down")
}
