package com.evrinex.analyticslib

/**
 * Two view layouts, list and thumbnail, each with a lowercase rawValue.
 */
enum class ViewType(val rawValue: String) {
    LIST("list"),
    THUMBNAIL("thumbnail")
}
