/*
 * Lists four progress tracking sources, each paired with a snake_case string in rawValue.
 */
package com.evrinex.analyticslib

enum class ProgressTrackingSources(val rawValue: String) {
    PROGRESS_TRACKING_CONFIGURATION("progress_tracking_configuration"),
    VIEWER("viewer"),
    EDIT_DRAWER("edit_drawer"),
    TEMPLATE("template")
}
