/*
 * Two match kinds, title and sheet text, each with a snake_case rawValue string.
 */
package com.evrinex.analyticslib

/**
 * Match type
 */
enum class MatchType(val rawValue: String) {
    TITLE("title"),
    SHEET_TEXT("sheet_text")
}
