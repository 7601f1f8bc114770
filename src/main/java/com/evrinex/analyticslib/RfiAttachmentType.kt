/*
 * Five RFI attachment kinds, each paired with its snake_case rawValue string.
 */
package com.evrinex.analyticslib

enum class RfiAttachmentType(val rawValue: String) {
    OFFICIAL_RESPONSE("official_response"),
    RESPONSE("response"),
    QUESTION("question"),
    MANAGER("manager"),
    RFI("rfi")
}
