package com.evrinex.analyticslib

/**
 * The confirmation actions property.
 *
 * @property rawValue The raw string value of the confirmation actions.
 */
enum class ConfirmationActions(val rawValue: String) {
    /**
     * These are the same raw values as CorrespondenceInteraction, declared in the opposite order,
     * so the ordinals differ.
     */
    CANCEL("cancel"),
    CONFIRM("confirm")
}
