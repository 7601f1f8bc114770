package com.evrinex.analyticslib

/**
 * File formats for exporting issues
 */
enum class IssueExportFileFormat(val rawValue: String) {
    /**
     * The raw values are the lowercase file extensions pdf and xlsx.
     */
    PDF("pdf"),
    XLSX("xlsx")
}
