package com.evrinex.analyticslib

/**
 * Indicates the download status.
 *
 * @property rawValue The raw string value of the download status.
 */
enum class DownloadStatus(val rawValue: String) {
    /**
     * NOT_DOWNLOADED maps to the hyphenated, capitalized "Not-downloaded", not to snake_case.
     */
    DOWNLOADED("Downloaded"),
    DOWNLOADING("Downloading"),
    ERROR("Error"),
    NOT_DOWNLOADED("Not-downloaded")
}
