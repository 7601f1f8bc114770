/*
 * Six origins a project sync can be tagged with, and each constant's rawValue is its name in
 * lowercase.
 */
package com.evrinex.analyticslib

enum class ProjectSyncOrigin(val rawValue: String) {
    DOWNLOAD_PROJECT_SYNC("download_project_sync"),
    SYNC_BUTTON("sync_button"),
    FORCE_REFRESH("force_refresh"),
    SYNC_SKIP_POPUP("sync_skip_popup"),
    RETRY_FAILED_SYNC_POPUP("retry_failed_sync_popup"),
    DEEP_LINK("deep_link")
}
