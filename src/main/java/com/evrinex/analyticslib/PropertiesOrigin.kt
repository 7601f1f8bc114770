/*
 * Two properties origins. MODEL_BROWSER's rawValue holds a space, not an underscore.
 */
package com.evrinex.analyticslib

enum class PropertiesOrigin(val rawValue: String) {
    MODEL_BROWSER("model browser"),
    CONTEXTUALLY("contextually")
}
