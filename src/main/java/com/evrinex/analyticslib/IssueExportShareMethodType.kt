package com.evrinex.analyticslib

/**
 * How the user chose to share or download the export.
 */
enum class IssueExportShareMethodType(val rawValue: String) {
    /**
     * Copy link or download, with lowercase snake_case raw values.
     */
    COPY_LINK("copy_link"),
    DOWNLOAD("download")
}
