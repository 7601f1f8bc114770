/*
 * Lists filter actions, each carrying a lowercase snake_case rawValue string.
 */
package com.evrinex.analyticslib

enum class FilterActionType(val rawValue: String) {
    OPEN("open"),
    ANDROID_EXPAND("android_expand"),
    SHOW_MORE("show_more"),
    SHOW_LESS("show_less"),
    CLOSE("close")
}
