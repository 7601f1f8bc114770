/*
 * Runs one project's sync as a Runnable. It resolves collaborators from the app's components,
 * then, holding a lock on the project's ProjectSync, either skips because a sync is already active
 * or cancels a started-but-idle run and starts a new one. Download tasks are handed to
 * DownloadTaskRunner on the IO scheduler, and per-task state maps go to downloadSyncStateStorage.
 * Each status change is first pushed to projectSyncStatusState and ProjectSyncStatusHandler, and
 * only then to the optional cancel or finish callbacks. sendSyncAnalytics writes per-task and
 * summary records to the network logger only for BUILD projects with the Datadog sync-stats flag
 * on.
 */
package com.ixlebex.android.services

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.domain.extensions.isNoisyBugsnag
import com.ixlebex.android.domain.flags.LocalFlag
import com.ixlebex.android.log.NetworkLogger
import com.ixlebex.android.nettasks.DownloadTaskRunner
import com.ixlebex.android.nettasks.ProjectSyncStatusHandler
import com.ixlebex.android.sheets.SheetFilterRepo
import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.projectContext
import com.ixlebex.pgfoundation.domain.ProjectType
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.sync.ProjectSyncAnalytics
import com.ixlebex.pgfoundation.sync.SyncTaskCompleteAnalytics
import com.ixlebex.pgfoundation.sync.SyncTaskFailedAnalytics
import com.ixlebex.pgfoundation.sync.operations.DownloadSyncError
import com.ixlebex.pgfoundation.sync.project.ProjectSync
import com.ixlebex.pgfoundation.sync.project.ProjectSyncStatus
import com.ixlebex.pgfoundation.sync.project.SyncOption
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * The three callbacks are optional, and none of them fires when the run is skipped because a sync
 * is already in progress.
 */
class ProjectSyncRunner(
    private val app: IxleBexApp,
    val projectSyncArgs: ProjectSyncArgs,
    private val onStartSyncingProject: (() -> Unit)? = null,
    val onCancelSyncingProject: (() -> Unit)? = null,
    val onFinishSyncingProject: ((isCompletedWithErrors: Boolean, elapsedTimeMs: Int) -> Unit)? = null
): Runnable {

    /**
     * Each call builds its own DownloadTaskRunner and status handler, so these are not shared
     * between runs of this or other runners.
     */
    override fun run() {
        val pgFoundationContext = app.pgFoundationContext
        val projectContext = pgFoundationContext.projectContext(projectUid = projectSyncArgs.projectUid)
        val networkLogger = app.environmentComponent.networkLogger
        val currentUserStore = app.environmentComponent.globalObjectRepository.currentUserStore
        val projectSync = projectContext.projectSync
        val downloadTaskRunner = DownloadTaskRunner(
            app,
            projectSyncArgs.binaryDownloadOptions
        )
        // The project component is captured here because the completion callback later uses it for
        // binary download preparation.
        val projectComponent = app.getProjectComponent(projectSyncArgs.projectUid)

        val projectSyncStatusHandler = ProjectSyncStatusHandler(
            preferences = app.appComponent.preferences,
            projectRepository = projectComponent.projectRepository,
            projectAnalytics = projectComponent.analytics.project,
            issueLogUpdater = app.appComponent.issueLogUpdater,
            sheetFilterRepo = SheetFilterRepo(app),
            projectMode = projectComponent.projectMode,
            projectUid = projectSyncArgs.projectUid)

        val downloadSyncStateStorage = app.environmentComponent.downloadSyncStateStorage
        val projectSyncStatusState = app.environmentComponent.projectSyncStatusState

        // The check-then-start sequence runs while holding the ProjectSync's monitor. Without it,
        // two runners holding the same instance could both see it idle and both call start.
        synchronized(projectSync) {
            // Skipping returns without invoking any callback, so a caller waiting on
            // onFinishSyncingProject gets no signal in this case.
            if (projectSync.isSyncing()) {
                Timber.i("Project sync currently running, skipping project sync with uid: ${projectSyncArgs.projectUid}")
            } else {

                // Sync can be started but not syncing
                if (projectSync.isRunning()) {
                    // The status is read only for the warning log.
                    val status = projectSync.syncStatus()
                    Timber.w("ProjectSyncRunner: ProjectSync is NOT syncing ($status), but it has been started/is running.")
                    // The stale run is cancelled before start is called, so a new run never begins
                    // on top of one that was left running.
                    projectSync.cancelBlocking()
                }

                // onStartSyncingProject fires while the lock is still held and before start, and
                // only on the path that actually starts a sync.
                onStartSyncingProject?.invoke()

                // Cascading comes from a local flag, at most 4 download tasks run concurrently,
                // and onDevice mirrors isRefresh.
                projectSync.start(
                    args = ProjectSync.Args(
                        cascadeToDependents = app.appComponent.localFlags.isEnabled(LocalFlag.ENABLE_PROJECT_SYNC_ERROR_AND_PERMISSION_CASCADING),
                        runExternalTask = { downloadTask, pUid, completionCallback ->
                            downloadTaskRunner.getAndRun(
                                completionCallback = completionCallback,
                                scheduler = Schedulers.io(),
                                downloadTask = downloadTask,
                                projectUid = pUid,
                                isBackground = projectSyncArgs.isBackground,
                                sendNotifications = projectSyncArgs.sendNotifications
                            )
                        },
                        taskStateProviderCallback = { },
                        downloadTaskStateCallback = { downloadTaskStateMap ->
                            downloadSyncStateStorage.updateStateForProject(projectSyncArgs.projectUid, downloadTaskStateMap)
                        },
                        syncOption = projectSyncArgs.syncOption,
                        concurrentDownloadTasks = 4,
                        onDevice = projectSyncArgs.isRefresh
                    ),
                    callback =  { projectSyncStatus ->
                        projectSyncStatusState.projectSyncStatusChange(projectSyncArgs.projectUid, projectSyncStatus)
                        projectSyncStatusHandler.handle(
                            syncStatus = projectSyncStatus,
                            isRefresh = projectSyncArgs.isRefresh,
                            syncOption = projectSyncArgs.syncOption
                        )
                        when (projectSyncStatus) {
                            // These intermediate states need nothing beyond the shared state
                            // update and the handler call made above.
                            ProjectSyncStatus.Ready, ProjectSyncStatus.Syncing.Started, ProjectSyncStatus.Syncing.Blocking, ProjectSyncStatus.Syncing.NonBlocking -> Unit
                            ProjectSyncStatus.Canceled -> {
                                // Cancellation reports only to the cancel callback; the finish
                                // callback is not invoked for Canceled.
                                onCancelSyncingProject?.invoke()
                            }
                            is ProjectSyncStatus.Complete -> {
                                // The admin flag comes from the project's own user store, while
                                // the analytics id comes from the global current-user store.
                                val user = projectContext.objectRepository.userStore.currentUser()

                                // isFirstSync is the negation of isRefresh, and a null admin or
                                // background value is reported as false.
                                sendSyncAnalytics(
                                    projectContext = projectContext,
                                    projectSyncStatus = projectSyncStatus,
                                    syncOption = projectSyncArgs.syncOption,
                                    isFirstSync = !projectSyncArgs.isRefresh,
                                    networkLogger = networkLogger,
                                    analyticsId = currentUserStore.currentUser()?.analyticsId,
                                    isAdmin = user?.projectAdmin ?: false,
                                    isBackgroundSync = projectSyncArgs.isBackgroundSync ?: false,
                                )

                                val isCompletedWithErrors = projectSyncStatus.isCompletedWithErrors
                                val elapsedTimeMs = projectSyncStatus.elapsedTimeMs
                                // Eligible binaries are prepared after analytics are sent and
                                // before the finish callback runs.
                                projectComponent.binaryResourceDownloader.binaryDownloadOptionHelper.prepareEligibleBinariesForDownloading()
                                onFinishSyncingProject?.invoke(isCompletedWithErrors, elapsedTimeMs)
                            }
                        }
                    })
            }
        }
    }

    /**
     * The method is a no-op unless the project is BUILD and the project feature flag is enabled.
     */
    internal fun sendSyncAnalytics(
        projectContext: ProjectContext,
        projectSyncStatus: ProjectSyncStatus.Complete,
        syncOption: SyncOption,
        isFirstSync: Boolean,
        networkLogger: NetworkLogger,
        analyticsId: String?,
        isAdmin: Boolean,
        isBackgroundSync: Boolean,
    ) {
        if (projectContext.projectType == ProjectType.BUILD && projectContext.objectRepository.projectFeatureFlagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.ENABLE_DATADOG_PROJECT_SYNC_STATS)) {
            // Each completed task produces one log entry, with its attributes flattened into a
            // name-to-value map.
            for (completedTask in projectSyncStatus.completed) {
                val analytics = SyncTaskCompleteAnalytics(completedTask, syncOption, isFirstSync, projectContext.projectUid, analyticsId, isAdmin, isBackgroundSync)
                networkLogger.i(analytics.name, analytics.attributes.associate { it.name to it.anyValue() })
            }

            // This flag becomes true only for failures that survive both filters below, so a sync
            // whose only failures were filtered reports no error.
            var containsError = false
            for (failedTask in projectSyncStatus.taskErrors()) {
                // Noisy errors, and network errors wrapping an HTTP 401, are dropped without
                // logging.
                if (failedTask.downloadTaskRunState.error.isNoisyBugsnag() ||
                    (failedTask.downloadTaskRunState.error is DownloadSyncError.NetworkError
                            && failedTask.downloadTaskRunState.error.error is Request.NetworkError.HTTPError
                            && (failedTask.downloadTaskRunState.error.error as Request.NetworkError.HTTPError).statusCode.code == 401)
                ) {
                    // nothing. This was explicitly ignored request and should not be sent to Datadog.
                } else {

                    val error = failedTask.downloadTaskRunState.error
                    // A second filter drops external errors whose wrapped error is noisy.
                    if (error is DownloadSyncError.ExternalError &&
                        error.error.isNoisyBugsnag()
                    ) {
                        // nothing. This was explicitly ignored request and should not be sent to Datadog.
                    } else {
                        containsError = true
                        val taskFailedAnalytics = SyncTaskFailedAnalytics(failedTask, syncOption, isFirstSync, projectContext.projectUid, analyticsId, isAdmin, isBackgroundSync)
                        networkLogger.i(taskFailedAnalytics.name, taskFailedAnalytics.attributes.associate { it.name to it.anyValue() })
                    }
                }
            }

            // hasFatalError also requires a logged failure. For example, a fatal sync whose only
            // failures were 401 responses is reported with hasFatalError false.
            val projectSyncAnalytics = ProjectSyncAnalytics(
                hasFatalError = projectSyncStatus.hasFatalError && containsError,
                hasAnyError = containsError,
                syncOption = syncOption,
                isFirstSync = isFirstSync,
                syncTimeMs = projectSyncStatus.elapsedTimeMs,
                projectId = projectContext.projectUid,
                isAdmin = isAdmin,
                isBackgroundSync = isBackgroundSync
            )

            // The summary entry is logged exactly once whenever the gate passes, even when the
            // sync had no completed or failed tasks.
            networkLogger.i(projectSyncAnalytics.name, projectSyncAnalytics.attributes.map { it.name to it.anyValue() }.toMap())
        }
    }
}
