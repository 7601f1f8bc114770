/*
 * Set, edit and remove actions, each mapped to a lowercase rawValue string.
 */
package com.evrinex.analyticslib

enum class GeoAction(val rawValue: String) {
    SET("set"),
    EDIT("edit"),
    REMOVE("remove")
}
