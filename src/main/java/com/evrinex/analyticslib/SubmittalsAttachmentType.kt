/*
 * Submittal attachment types mapped to snake_case rawValue strings, with UNKNOWN as an extra
 * constant.
 */
package com.evrinex.analyticslib

/**
 * Type of Submittal attachments.
 */
enum class SubmittalsAttachmentType(val rawValue: String) {
    SUBMISSION("submission"),
    FOR_REVIEW("for_review"),
    REVIEW_RESPONSE("review_response"),
    FINAL_RESPONSE("final_response"),
    UNKNOWN("unknown")
}
