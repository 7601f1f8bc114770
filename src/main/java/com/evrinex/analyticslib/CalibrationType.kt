package com.evrinex.analyticslib

/**
 * Indicates the calibration type.
 *
 * @property rawValue The raw string value of the calibration type.
 */
enum class CalibrationType(val rawValue: String) {
    /**
     * Raw values are lowercase, and UNKNOWN is a listed value with raw string "unknown".
     */
    SCALE("scale"),
    MARKUP("markup"),
    UNKNOWN("unknown")
}
