/*
 * Network log event named project_sync that records one project sync as key/value attributes.
 * These cover the error flags, sync option, first-sync and background flags, duration, project id
 * and admin status.
 */
package com.ixlebex.pgfoundation.sync

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.sync.project.SyncOption

data class ProjectSyncAnalytics(
    val hasFatalError: Boolean,
    val hasAnyError: Boolean,
    val syncOption: SyncOption,
    val isFirstSync: Boolean,
    val syncTimeMs: Int,
    val projectId: ProjectUid,
    val isAdmin: Boolean,
    val isBackgroundSync: Boolean
) : com.ixlebex.pgfoundation.domain.NetworkLog() {
    override val name = "project_sync"
    /**
     * Built once from the constructor values. The sync option is logged by enum name and the
     * project by its uidString.
     */
    override val attributes =
        listOf(
            attribute(HAS_FATAL_ERROR, hasFatalError),

            attribute(HAS_ANY_ERROR, hasAnyError),

            attribute(SYNC_TYPE, syncOption.name),

            attribute(IS_FIRST_SYNC, isFirstSync),

            attribute(SYNC_TIME, syncTimeMs),

            attribute(PROJECT_ID, projectId.uidString),
            attribute(IS_ADMIN, isAdmin),
            attribute(IS_BACKGROUND_SYNC, isBackgroundSync),
        )

    /**
     * Keys used in the attributes list; changing one changes the key sent for that value.
     */
    companion object {
        private const val HAS_FATAL_ERROR = "has_fatal_error"
        private const val HAS_ANY_ERROR = "has_any_error"
        private const val SYNC_TYPE = "sync_type"
        private const val IS_FIRST_SYNC = "is_first_sync"
        // Carries syncTimeMs, so the value is in milliseconds.
        private const val SYNC_TIME = "sync_time"
        private const val PROJECT_ID = "project_id"
        private const val IS_ADMIN = "is_admin"
        private const val IS_BACKGROUND_SYNC = "is_background_sync"
    }
}
