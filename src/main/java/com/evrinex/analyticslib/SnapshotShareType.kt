/*
 * Two snapshot sharing types, each mapped to a lowercase rawValue string.
 */
package com.evrinex.analyticslib

/**
 * Share Snapshot type
 */
enum class SnapshotShareType(val rawValue: String) {
    EMAIL("email"),
    OPEN_WITH("open_with")
}
