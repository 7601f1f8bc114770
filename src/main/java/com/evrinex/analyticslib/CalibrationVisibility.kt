package com.evrinex.analyticslib

/**
 * Indicates the calibration visibility.
 *
 * @property rawValue The raw string value of the calibration visibility.
 */
enum class CalibrationVisibility(val rawValue: String) {
    /**
     * Only two visibilities are listed, and there is no unknown value here.
     */
    PUBLISHED("published"),
    PERSONAL("personal")
}
