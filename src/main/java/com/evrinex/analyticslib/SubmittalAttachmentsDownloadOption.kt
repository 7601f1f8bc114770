package com.evrinex.analyticslib

/**
 * Files to include with downloaded submittals
 */
enum class SubmittalAttachmentsDownloadOption(val rawValue: String) {
    /**
     * The raw value 'final_response_only' is the constant name in lowercase.
     */
    FINAL_RESPONSE_ONLY("final_response_only"),
    NONE("none")
}
