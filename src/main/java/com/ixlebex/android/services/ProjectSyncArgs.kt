/*
 * Carries the inputs for one project sync as a single value, with equality, copy and toString
 * generated by the data class.
 */
package com.ixlebex.android.services

import com.ixlebex.android.domain.model.BinaryDownloadOptions
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.sync.project.SyncOption

/**
 * Binary download options and isBackgroundSync are nullable, so callers may leave them unset.
 */
data class ProjectSyncArgs(
        val projectUid: ProjectUid,
        val isBackground: Boolean,
        val sendNotifications: Boolean,
        val isRefresh: Boolean,
        val syncOption: SyncOption,
        val binaryDownloadOptions: BinaryDownloadOptions?,
        val isBackgroundSync: Boolean?
)
