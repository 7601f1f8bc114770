package com.evrinex.analyticslib

/**
 * Lists the places a sync can start from, each mapped to a snake_case rawValue string such as
 * "open_project_sync" or "background_sync".
 */
enum class SyncOrigin(val rawValue: String) {
    SYNC_BUTTON("sync_button"),
    FORCE_REFRESH("force_refresh"),
    OPEN_PROJECT_SYNC("open_project_sync"),
    DEEP_LINK("deep_link"),
    RETRY_FAILED_SYNC("retry_failed_sync"),
    BACKGROUND_SYNC("background_sync")
}
