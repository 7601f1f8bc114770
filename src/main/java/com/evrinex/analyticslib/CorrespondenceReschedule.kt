package com.evrinex.analyticslib

/**
 * The correspondence reschedule property.
 *
 * @property rawValue The raw string value of the correspondence reschedule.
 */
enum class CorrespondenceReschedule(val rawValue: String) {
    /**
     * Raw values are snake_case; for example, PUSHED_FORWARD maps to "pushed_forward".
     */
    ADDED("added"),
    PUSHED_FORWARD("pushed_forward"),
    PUSHED_BACKWARD("pushed_backward"),
    REMOVED("removed")
}
