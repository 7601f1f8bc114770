package com.evrinex.analyticslib

/**
 * The correspondence status property.
 *
 * @property rawValue The raw string value of the correspondence status.
 */
enum class CorrespondenceStatus(val rawValue: String) {
    /**
     * UNSPECIFIED is a listed status with raw string "unspecified".
     */
    OPEN("open"),
    IN_PROGRESS("in_progress"),
    DONE("done"),
    UNSPECIFIED("unspecified")
}
