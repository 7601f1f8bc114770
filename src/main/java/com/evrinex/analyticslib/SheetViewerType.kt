package com.evrinex.analyticslib

/**
 * Type of sheet viewer
 */
enum class SheetViewerType(val rawValue: String) {
    PUG("pug"),
    /**
     * 'Elephant' is capitalized, while 'pug' above is all lowercase.
     */
    ELEPHANT("Elephant")
}
