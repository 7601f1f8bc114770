package com.evrinex.analyticslib

/**
 * Describes the type of ToolID
 * Files and Sheets are tool names.
 */
enum class ToolIdType(val rawValue: String) {
    /**
     * rawValue is the lowercase constant name; FILES and SHEETS match ToolName's strings.
     */
    FILES("files"),
    SHEETS("sheets"),
    UNKNOWN("unknown")
}
