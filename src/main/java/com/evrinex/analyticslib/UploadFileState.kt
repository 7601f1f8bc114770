package com.evrinex.analyticslib

/**
 * Two upload file states with capitalized rawValue strings, "Initial" and "Confirm".
 */
enum class UploadFileState(val rawValue: String) {
    INITIAL("Initial"),
    CONFIRM("Confirm")
}
