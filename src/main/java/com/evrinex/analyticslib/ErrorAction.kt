package com.evrinex.analyticslib

/**
 * The Error action property.
 *
 * @property rawValue The raw string value of the error actions.
 */
enum class ErrorAction(val rawValue: String) {
    /**
     * Raw values are snake_case; for example, TRY_BETA maps to "try_beta".
     */
    CANCEL("cancel"),
    TRY_BETA("try_beta"),
    LEAVE_BETA("leave_beta"),
    SEND_FEEDBACK("send_feedback")
}
