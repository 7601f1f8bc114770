package com.evrinex.analyticslib

/**
 * Outcome of an attachment operation.
 */
enum class AttachmentCompleteResult(val rawValue: String) {
    SUCCESS("success"),
    FAILURE("failure"),
}
