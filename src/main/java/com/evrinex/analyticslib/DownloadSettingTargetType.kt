package com.evrinex.analyticslib

/**
 * Indicates the download setting target type.
 *
 * @property rawValue The raw string value of the target type.
 */
enum class DownloadSettingTargetType(val rawValue: String) {
    /**
     * Only folder and file targets are listed, and their raw values are lowercase.
     */
    FOLDER("folder"),
    FILE("file")
}
