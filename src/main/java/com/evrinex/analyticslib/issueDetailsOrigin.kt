/*
 * Fixed set of origin labels, each carrying a snake_case string in rawValue.
 */
package com.evrinex.analyticslib

enum class issueDetailsOrigin(val rawValue: String) {
    ISSUES_LOG("issues_log"),
    FILE_VIEWER("file_viewer"),
    SHEET_VIEWER("sheet_viewer"),
    REFERENCE_PICKER("reference_picker")
}
