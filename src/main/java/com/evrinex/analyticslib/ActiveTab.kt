package com.evrinex.analyticslib

/**
 * The sync status tab that is open.
 */
enum class ActiveTab(val rawValue: String) {
    DOWNLOADS("downloads"),
    UPLOADS("uploads"),
}
