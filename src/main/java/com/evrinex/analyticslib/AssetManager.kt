package com.evrinex.analyticslib

/**
 * Which store a form file is read from.
 */
enum class AssetManager(val rawValue: String) {
    BRD("brd"),
    LEGACY("legacy"),
}
