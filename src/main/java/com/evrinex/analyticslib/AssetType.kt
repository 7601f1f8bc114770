package com.evrinex.analyticslib

/**
 * The kind of form file that is read.
 */
enum class AssetType(val rawValue: String) {
    THUMBNAIL("thumbnail"),
}
