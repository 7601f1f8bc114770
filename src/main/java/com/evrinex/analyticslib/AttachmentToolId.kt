package com.evrinex.analyticslib

/**
 * The tool that owns the attachment.
 */
enum class AttachmentToolId(val rawValue: String) {
    RFIS("rfis"),
    FORMS("forms"),
    ISSUES("issues"),
    UNKNOWN("unknown"),
}
