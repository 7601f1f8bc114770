package com.evrinex.analyticslib

/**
 * Types of sections
 */
enum class SectionType(val rawValue: String) {
    /**
     * The raw values 'Plane' and 'Box' are capitalized, not in upper case.
     */
    PLANE("Plane"),
    BOX("Box")
}
