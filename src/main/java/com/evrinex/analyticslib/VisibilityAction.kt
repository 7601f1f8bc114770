package com.evrinex.analyticslib

/**
 * Visibility actions whose rawValue strings are title-cased phrases, some with spaces, such as
 * "Hide Selected".
 */
enum class VisibilityAction(val rawValue: String) {
    HIDE_SELECTED("Hide Selected"),
    SHOW("Show"),
    ISOLATE("Isolate"),
    FOCUS("Focus"),
    SHOW_ALL_OBJECTS("Show All Objects")
}
