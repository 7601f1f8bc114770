package com.evrinex.analyticslib

/**
 * Why an attachment operation failed; NONE when it succeeded.
 */
enum class AttachmentOperationErrorTypes(val rawValue: String) {
    NONE("none"),
    UNKNOWN("unknown"),
}
