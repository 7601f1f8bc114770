/*
 * Declares the contract for starting, watching and cancelling project syncs. There are three kinds
 * of sync: full, partial for one SyncOption, and license-only. Every kind takes a Context and
 * flags for refresh, background running and sending a notification. Progress reaches callers as
 * ProjectSyncStatus values, through syncStatus or through added listeners.
 */
package com.ixlebex.android.domain.sync

import android.content.Context

import com.ixlebex.android.domain.analytics.LicenseAnalytics
import com.ixlebex.android.domain.analytics.ProjectSyncOrigin
import com.ixlebex.android.domain.model.BinaryDownloadOptions
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.pgfoundation.sync.project.ProjectSyncStatus
import com.ixlebex.pgfoundation.sync.project.SyncOption

interface ProjectSyncUtil {
    val isFullSync: Boolean
    val isSyncingBlockingTasks: Boolean

    fun setSuccessfullyCompletedRequiredDownloadTasks(successfullyCompleted: Boolean)
    fun syncStatus(): ProjectSyncStatus
    val isSyncing: Boolean

    fun hasSuccessfullyCompletedRequiredDownloadTasks(): Boolean
    /**
     * isBackgroundSync defaults to false and is nullable, separate from isBackground. The optional
     * callback receives whether the sync ended with errors and the elapsed time in milliseconds as
     * an Int.
     */
    fun startFullSync(
        context: Context,
        isRefresh: Boolean,
        isBackground: Boolean,
        sendNotification: Boolean,
        binaryDownloadOptions: BinaryDownloadOptions,
        projectMode: ProjectMode,
        licenseAnalytics: LicenseAnalytics,
        syncOrigin: ProjectSyncOrigin,
        isBackgroundSync: Boolean? = false,
        onFinishSyncingProject: ((isCompletedWithErrors: Boolean, elapsedTimeMs: Int) -> Unit)? = null
    )
    /**
     * Unlike startFullSync, it takes a SyncOption and has no download options, mode, analytics or
     * finish callback.
     */
    fun startPartialSync(
        context: Context,
        isRefresh: Boolean,
        isBackground: Boolean,
        sendNotification: Boolean,
        syncOption: SyncOption,
        syncOrigin: ProjectSyncOrigin
    )
    /**
     * Takes only the four shared arguments, without a sync origin.
     */
    fun startLicenseSync(
        context: Context,
        isRefresh: Boolean,
        isBackground: Boolean,
        sendNotification: Boolean
    )
    fun blockingCancel()
    fun addListener(callback: (ProjectSyncStatus) -> Unit)
    fun removeListener(callback: (ProjectSyncStatus) -> Unit)
}
