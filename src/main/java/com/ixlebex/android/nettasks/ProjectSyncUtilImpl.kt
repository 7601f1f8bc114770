/*
 * Starts syncs for one project's ProjectSync, either by launching a foreground service through an
 * intent or by running a ProjectSyncRunner directly on the calling thread. The full, license and
 * partial entry points all lead into the private start, which first checks any sync already
 * running: it drops a sync-status request while a full sync runs, and it cancels a sync-status
 * sync before starting a full one. Status queries, the required-download flag and listeners are
 * passed straight to projectSync, which holds all shared state. The companion functions build an
 * instance from the app's project component and always run in the background with refresh and
 * notifications on.
 */
package com.ixlebex.android.nettasks

import android.content.Context

import androidx.core.content.ContextCompat

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.domain.analytics.LicenseAnalytics
import com.ixlebex.android.domain.analytics.ProjectSyncOrigin
import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.domain.model.BinaryDownloadOptions
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.projects.toProjectMode
import com.ixlebex.android.domain.sync.ProjectSyncUtil
import com.ixlebex.android.extensions.isForegroundReady
import com.ixlebex.android.extensions.ixleBexApp
import com.ixlebex.android.services.ProjectSyncArgs
import com.ixlebex.android.services.ProjectSyncRunner
import com.ixlebex.android.services.ProjectSyncService
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.ProjectType
import com.ixlebex.pgfoundation.sync.project.ProjectSync
import com.ixlebex.pgfoundation.sync.project.ProjectSyncStatus
import com.ixlebex.pgfoundation.sync.project.SyncOption
import com.squareup.anvil.annotations.ContributesBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

import timber.log.Timber
import javax.inject.Inject

/**
 * Bound as ProjectSyncUtil within ProjectScope; the wrapped projectSync is the only state that
 * members read or change.
 */
@ContributesBinding(ProjectScope::class)
class ProjectSyncUtilImpl @Inject constructor(
    private val projectSync: ProjectSync
) : ProjectSyncUtil {

    override fun startFullSync(
        context: Context,
        isRefresh: Boolean,
        isBackground: Boolean,
        sendNotification: Boolean,
        binaryDownloadOptions: BinaryDownloadOptions,
        projectMode: ProjectMode,
        licenseAnalytics: LicenseAnalytics,
        syncOrigin: ProjectSyncOrigin,
        isBackgroundSync: Boolean?,
        onFinishSyncingProject: ((isCompletedWithErrors: Boolean, elapsedTimeMs: Int) -> Unit)?
    ) {
        // License analytics are sent only for BUILD mode, before the sync starts, using the
        // current subscription state.
        if (projectMode == ProjectMode.BUILD) {
            licenseAnalytics.projectSync(
                context.ixleBexApp.pgFoundationContext.globalContext.subscriptionStore.subscriptionState(),
                syncOrigin
            )
        }

        start(
            context,
            isRefresh,
            isBackground,
            sendNotification,
            SyncOption.FULL,
            syncOrigin,
            binaryDownloadOptions,
            isBackgroundSync,
            onFinishSyncingProject
        )
    }

    /**
     * Always reports OPEN_PROJECT_SYNC as the origin and passes no binary download options and no
     * finish callback.
     */
    override fun startLicenseSync(
        context: Context,
        isRefresh: Boolean,
        isBackground: Boolean,
        sendNotification: Boolean
    ) {
        start(
            context,
            isRefresh,
            isBackground,
            sendNotification,
            SyncOption.LICENSE,
            ProjectSyncOrigin.OPEN_PROJECT_SYNC
        )
    }

    override fun startPartialSync(
        context: Context,
        isRefresh: Boolean,
        isBackground: Boolean,
        sendNotification: Boolean,
        syncOption: SyncOption,
        syncOrigin: ProjectSyncOrigin
    ) {
        // A FULL sync must go through startFullSync, which sends analytics and supplies download
        // options; this path throws instead of falling back.
        if (syncOption == SyncOption.FULL) {
            throw Exception(
                "Cannot startPartialSync() with SyncOption.FULL! Use startFullSync() instead."
            )
        }

        start(
            context,
            isRefresh,
            isBackground,
            sendNotification,
            syncOption,
            syncOrigin
        )
    }

    /**
     * The defaults (null options, isBackgroundSync false, no callback) are what the license and
     * partial paths rely on.
     */
    private fun start(
        context: Context,
        isRefresh: Boolean,
        isBackground: Boolean,
        sendNotification: Boolean,
        syncOption: SyncOption,
        syncOrigin: ProjectSyncOrigin,
        binaryDownloadOptions: BinaryDownloadOptions? = null,
        isBackgroundSync: Boolean? = false,
        onFinishSyncingProject: ((isCompletedWithErrors: Boolean, elapsedTimeMs: Int) -> Unit)? = null
    ) {
        // For example, if a full sync is running and SYNC_STATUS is requested, nothing starts and
        // the callback is never invoked.
        if (isSyncing && isFullSync && syncOption == SyncOption.SYNC_STATUS) {
            Timber.d(
                "Project full sync was in progress while sync status requested. ignore the request"
            )
            return
        }

        // In the reverse case, the caller waits for the cancel to finish and then falls through to
        // start the full sync.
        if (isSyncing && isSyncStatusSync && syncOption == SyncOption.FULL) {
            Timber.d(
                "Project sync status was in progress while full sync requested. Canceling current sync and starting full sync instead."
            )
            blockingCancel()
        }

        if (!isBackground) {
            // If the context is not ready for the foreground, the request is dropped with no log
            // and no callback.
            if (!context.isForegroundReady()) return

            // onFinishSyncingProject is not put into the intent, so the callback is only used on
            // the background path.
            val intent = ProjectSyncService.buildIntent(
                context,
                projectSync.projectUid,
                isRefresh,
                sendNotification,
                syncOption,
                binaryDownloadOptions,
                isBackgroundSync
            )

            // A failure to start the service is only logged with the origin; the caller receives
            // no error.
            try {
                ContextCompat.startForegroundService(context, intent)
            } catch (e: Exception) {
                Timber.e(e, "Failed to start ProjectSyncService, syncOrigin: $syncOrigin")
            }
        } else {
            // isBackground is set to true in the args whatever the caller passed for
            // isBackgroundSync.
            val syncTask = ProjectSyncRunner(
                app = context.ixleBexApp,
                projectSyncArgs = ProjectSyncArgs(
                    projectUid = projectSync.projectUid,
                    isBackground = true,
                    sendNotifications = sendNotification,
                    isRefresh = isRefresh,
                    syncOption = syncOption,
                    binaryDownloadOptions = binaryDownloadOptions,
                    isBackgroundSync = isBackgroundSync
                ),
                onFinishSyncingProject = onFinishSyncingProject
            )
            // Called directly on the current thread rather than handed to the service.
            syncTask.run()
        }
    }

    override fun blockingCancel() {
        // runBlocking makes the calling thread wait until projectSync.cancel() has completed on
        // the IO dispatcher.
        runBlocking(Dispatchers.IO) {
            projectSync.cancel()
        }
    }

    /**
     * Whether something is currently in the process of syncing
     */
    override val isSyncing: Boolean
        get() = projectSync.isSyncing()

    /**
     * Utility function for determining what type of sync is currently running (None, Full or SyncStatus)
     */
    override fun syncStatus(): ProjectSyncStatus {
        return projectSync.syncStatus()
    }

    /**
     * Whether any necessary blocking task is being executed
     */
    override val isSyncingBlockingTasks: Boolean
        get() = projectSync.isSyncingBlockingTasks()

    /**
     * Whether full data is being synced for this project. This is separate from a basic
     * "sync status" request.
     */
    override val isFullSync: Boolean
        get() = projectSync.isFullSync()

    /**
     * Used only in start, to detect a sync-status sync that a full-sync request should replace.
     */
    private val isSyncStatusSync: Boolean
        get() = projectSync.isSyncStatusSync()

    override fun hasSuccessfullyCompletedRequiredDownloadTasks(): Boolean {
        return projectSync.hasSuccessfullyCompletedRequiredDownloadTasks()
    }

    /**
     * The flag lives in projectSync, so other wrappers of the same ProjectSync see the change.
     */
    override fun setSuccessfullyCompletedRequiredDownloadTasks(successfullyCompleted: Boolean) {
        projectSync.setSuccessfullyCompletedRequiredDownloadTasks(successfullyCompleted)
    }

    /**
     * Callbacks are registered on projectSync itself and receive each ProjectSyncStatus it
     * reports.
     */
    override fun addListener(callback: (ProjectSyncStatus) -> Unit) {
        projectSync.addListener(callback)
    }

    override fun removeListener(callback: (ProjectSyncStatus) -> Unit) {
        projectSync.removeListener(callback)
    }

    /**
     * Entry points for callers without injection; each builds a new wrapper around the project's
     * existing ProjectSync.
     */
    companion object {
        fun startFullSync(
            app: IxleBexApp,
            projectUid: String,
            syncOrigin: ProjectSyncOrigin,
            isBackgroundSync: Boolean? = false,
            onFinishSyncingProject: ((isCompletedWithErrors: Boolean, elapsedTimeMs: Int) -> Unit)? = null
        ) {
            // The raw uid string is wrapped in ProjectUid to look up that project's component.
            val projectComponent = app.getProjectComponent(ProjectUid(projectUid))
            val projectContext = projectComponent.projectContext
            val fileOptionsFactory =
                app.userComponent.binaryDownloadOptionsFactory

            // The in-progress checks in start still apply, because they read the shared
            // projectSync rather than this new instance.
            ProjectSyncUtilImpl(projectContext.projectSync).startFullSync(
                app,
                isRefresh = true,
                isBackground = true,
                sendNotification = true,
                if (projectContext.projectType == ProjectType.IXLEBEX) {
                    // IXLEBEX projects always use default options for their type; other types read
                    // the options stored in their repository.
                    fileOptionsFactory.generateDefaultOptions(projectContext.projectType)
                } else {
                    fileOptionsFactory.getStoredOptions(projectContext.objectRepository.projectBinaryDownloadOptionsRepository)
                },
                projectContext.projectType.toProjectMode(),
                projectComponent.analytics.licenseAnalytics,
                syncOrigin,
                isBackgroundSync,
                onFinishSyncingProject
            )
        }

        /**
         * Uses SyncOption.BACKGROUND, which passes the FULL check in startPartialSync.
         */
        fun startPartialSync(
            app: IxleBexApp,
            projectUid: String,
            syncOrigin: ProjectSyncOrigin
        ) {
            val projectContext = app.getProjectComponent(ProjectUid(projectUid)).projectContext

            ProjectSyncUtilImpl(projectContext.projectSync).startPartialSync(
                app,
                isRefresh = true,
                isBackground = true,
                sendNotification = true,
                SyncOption.BACKGROUND,
                syncOrigin
            )
        }
    }
}
