/*
 * Two export formats, PDF and XLSX, each with a lowercase rawValue string.
 */
package com.evrinex.analyticslib

enum class RfiExportFileTypes(val rawValue: String) {
    PDF("pdf"),
    XLSX("xlsx")
}
