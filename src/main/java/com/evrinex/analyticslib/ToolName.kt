package com.evrinex.analyticslib

/**
 * Tool names as snake_case rawValue strings; "sheets" and "files" also appear in ToolIdType, so
 * equal strings alone do not tell these enums apart.
 */
enum class ToolName(val rawValue: String) {
    SHEETS("sheets"),
    FILES("files"),
    PHOTOS("photos"),
    ASSETS("assets"),
    SUBMITTAL_ATTACHMENTS("submittal_attachments"),
    ATTACHMENTS_AND_REFERENCES("attachments_and_references")
}
