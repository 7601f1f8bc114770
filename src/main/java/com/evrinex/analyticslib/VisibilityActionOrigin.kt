/*
 * Fixed set of origin labels, each carrying the display string used for it in rawValue.
 */
package com.evrinex.analyticslib

enum class VisibilityActionOrigin(val rawValue: String) {
    CONTEXTUAL("Contextual"),
    FLYOUT("Flyout"),
    PANEL("Panel")
}
