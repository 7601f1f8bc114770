package com.evrinex.analyticslib

/**
 * Submittals Origin for Submittals SubmittalDetailsScreenEvent
 */
enum class SubmittalsOrigin(val rawValue: String) {
    /**
     * The raw values are snake_case, such as 'drill_down' and 'activity_log'.
     */
    FINAL_RESPONSE("final_response"),
    DRILL_DOWN("drill_down"),
    ACTIVITY_LOG("activity_log")
}
