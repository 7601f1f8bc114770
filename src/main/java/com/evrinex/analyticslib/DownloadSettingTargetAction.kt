package com.evrinex.analyticslib

/**
 * The download setting target action property.
 *
 * @property rawValue The raw string value of the action of download setting properties.
 */
enum class DownloadSettingTargetAction(val rawValue: String) {
    /**
     * Raw values are snake_case; for example, TURN_ON maps to "turn_on".
     */
    TURN_ON("turn_on"),
    TURN_OFF("turn_off")
}
