package com.evrinex.analyticslib

/**
 * The correspondence interaction property.
 *
 * @property rawValue The raw string value of the correspondence interaction.
 */
enum class CorrespondenceInteraction(val rawValue: String) {
    /**
     * CONFIRM comes first here, while ConfirmationActions lists CANCEL first, so the ordinals
     * differ.
     */
    CONFIRM("confirm"),
    CANCEL("cancel")
}
