package com.evrinex.analyticslib

/**
 * The feedback source property.
 *
 * @property rawValue The raw string value of the feedback source.
 */
enum class FeedbackSource(val rawValue: String) {
    /**
     * OTHER is a listed value with raw string "other".
     */
    ERROR_BANNER("error_banner"),
    HELP("help"),
    FEEDBACK_FORM("feedback_form"),
    OTHER("other")
}
