/*
 * Single-constant enum: ISSUE is the only value, with rawValue "issue".
 */
package com.evrinex.analyticslib

enum class PromptInteractFeature(val rawValue: String) {
    ISSUE("issue")
}
