/*
 * Select tool kinds, each carrying a lowercase rawValue string, including UNKNOWN.
 */
package com.evrinex.analyticslib

/**
 * Type of select tool
 */
enum class SelectTool(val rawValue: String) {
    RECTANGLE("rectangle"),
    FREEFORM("freeform"),
    SINGLE("single"),
    ALL("all"),
    UNKNOWN("unknown")
}
