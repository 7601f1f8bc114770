/*
 * Two search scopes, each mapped to a lowercase rawValue string.
 */
package com.evrinex.analyticslib

/**
 * Search scope
 */
enum class SearchScope(val rawValue: String) {
    TITLE("title"),
    CONTENT("content")
}
