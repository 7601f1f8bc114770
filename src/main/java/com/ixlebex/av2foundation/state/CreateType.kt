/*
 * Enumerates creation kinds, each with a snake_case string value, including UNKNOWN.
 */
package com.ixlebex.av2foundation.state

enum class CreateType(val value: String) {
    CLICK("click"),
    DRAG("drag"), DUPLICATE("duplicate"), MULTI_TAP(
        "multi_tap"
    ),
    PASTE("paste"),
    UNKNOWN("unknown")
}
