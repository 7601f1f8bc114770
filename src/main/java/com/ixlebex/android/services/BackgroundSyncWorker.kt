/*
 * Runs a periodic WorkManager job that, when the user is signed in and the app is allowed to sync,
 * refreshes the project list and then fully syncs each eligible project in the background.
 * startWorker enqueues the job under a unique name, requiring a connected network and charging,
 * and stopWorker cancels it by that same name. Each run of doWork passes a fixed chain of gates
 * (signed in, minimum version, feature flag, kill switch, foreground, runnable status) and maps
 * each outcome to success, retry or failure. The project counters are instance state shared by
 * syncProjects and logBackgroundSyncComplete, which reports them to analytics when syncing ends or
 * an exception aborts the run.
 */
package com.ixlebex.android.services

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.domain.analytics.ProjectSyncOrigin
import com.ixlebex.android.domain.environment.AppMode
import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.domain.repository.ProjectRepository
import com.ixlebex.android.domain.utils.throwIfFailure
import com.ixlebex.android.extensions.ixleBexApp
import com.ixlebex.android.extensions.toApp
import com.ixlebex.android.helpers.DeprecationCheck
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.log.BackgroundSyncLogger
import com.ixlebex.android.nettasks.GlobalSyncUtil
import com.ixlebex.android.nettasks.ProjectSyncUtilImpl
import com.ixlebex.android.nettasks.ProjectsDownloader
import com.ixlebex.android.project.list.ProjectListActivity
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexUserFeatureFlag
import com.ixlebex.pgfoundation.feature.background_sync.BackgroundSyncCannotRunReason
import com.ixlebex.pgfoundation.feature.background_sync.BackgroundSyncRunnable
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * A Worker that executes a Background Sync operation. There are many conditions that must be met
 * before the Worker will execute.
 * 1.) The background_sync feature flag must be enabled
 * 2.) The background_sync kill switch must not be enabled
 * 3.) The app version must not be below the minimum supported version
 * 4.) The app must not be in maintenance mode
 */
class BackgroundSyncWorker(
        private val appContext: Context,
        params: WorkerParameters
) : CoroutineWorker(appContext, params) {
    /**
     * Every collaborator is lazy, so no app component is resolved until doWork first needs it; the
     * signed-in check is the first access, through preferences.
     */
    private val app by lazy { appContext.ixleBexApp }
    private val preferences: Preferences by lazy { app.appComponent.preferences }
    private val projectRepository: ProjectRepository by lazy { app.environmentComponent.projectRepository }
    private val _projectsDownloader by lazy { ProjectsDownloader(app) }
    private val backgroundSyncUtils by lazy { app.pgFoundationContext.globalContext.backgroundSyncUtils }
    private val userFlags by lazy { app.userComponent.userFlags }
    private val analytics by lazy { app.environmentComponent.analytics }
    private val maintenanceModeHelper by lazy { app.maintenanceModeHelper }

    /**
     * Counters for one run: set in updateProjects, incremented in each sync callback, and read by
     * logBackgroundSyncComplete to work out how many projects were left incomplete.
     */
    private var totalBackgroundSyncProjects = 0
    private var totalProjectsComplete = 0
    private var totalProjectsWithError = 0
    private var totalSyncTimeInMilliseconds = 0

    // No logger is provided, so all logging calls through it are skipped
    private val backgroundSyncLogger: BackgroundSyncLogger? by lazy {
        null
    }

    private fun isUserSignedIn(): Boolean = preferences.isSignedIn

    /**
     * Compares dot-separated parts numerically, with missing or non-numeric parts read as 0:
     * "7.40.0" vs "7.39.0" gives [7,40,0] vs [7,39,0], and 40 > 39 returns true; "7.39" vs
     * "7.39.0" gives equal parts and returns false.
     */
    private fun isVersionGreater(version: String, other: String): Boolean {
        val a = version.split(".").map { it.trim().toIntOrNull() ?: 0 }
        val b = other.split(".").map { it.trim().toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(a.size, b.size)) {
            val x = a.getOrElse(i) { 0 }
            val y = b.getOrElse(i) { 0 }
            if (x != y) return x > y
        }
        return false
    }

    /**
     * Performs the Background Sync operation. This requires that a series of conditions be met.
     */
    override suspend fun doWork(): ListenableWorker.Result {
        Timber.i("BackgroundSyncWorker doWork called")
        // Checked before any network call, so a signed-out user gets a success result and nothing
        // is cancelled.
        if (!isUserSignedIn()) {
            Timber.i("Background Sync skipped - user not logged in")
            analytics.project.backgroundSyncRunStatus(BackgroundSyncCannotRunReason.USER_NOT_LOGGED_IN)
            return ListenableWorker.Result.success()
        }

        val isAcsUnified = app.environmentComponent.appMode == AppMode.ACS_UNIFIED
        try {
            // Called before the comparison below, which reads preferences.minAndroidVersion.
            DeprecationCheck(app.environmentComponent.cacahuete, preferences).updateSupportedVersions()

            // Lockout happens only when the stored minimum is strictly greater than 7.39.0, the
            // version named as current in the message; an equal minimum passes.
            if (isVersionGreater(preferences.minAndroidVersion, "7.39.0")) {

                analytics.project.backgroundSyncClientLockout()
                Timber.w(
                    BackgroundSyncWorkerException(
                        "Background Sync stopped - app version out of date " +
                                "(minimum version: ${preferences.minAndroidVersion}, current version: 7.39.0",
                        null
                    )
                )
                // Cancelling the unique work stops future periodic runs as well as this one.
                stopWorker(appContext)
                return ListenableWorker.Result.failure()
            }

            // Both branches refresh data before the flag checks, so this refresh happens even when
            // the flag or the kill switch then blocks the sync; a failed global sync is only
            // reported, and the run continues.
            if (isAcsUnified) {
                try {
                    GlobalSyncUtil.start(appContext, app.pgFoundationContext, true)
                } catch (e: Exception) {
                    analytics.project.backgroundSyncGlobalSyncFailed()
                }
            } else {
                // Refresh the stored project list before syncing
                updateProjectList()
            }

            if (!userFlags.isEnabled(IxleBexUserFeatureFlag.BACKGROUND_SYNC)) {
                Timber.i("Background Sync skipped - flag not enabled")
                analytics.project.backgroundSyncRunStatus(BackgroundSyncCannotRunReason.FEATURE_FLAG_DISABLED)
                return ListenableWorker.Result.success() // do not cancel work if flag not enabled -- just don't do the sync
            }

            // Reached only when the enable flag is on; the kill switch can still block the run
            // after that.
            if (userFlags.isEnabled(IxleBexUserFeatureFlag.DISABLE_BACKGROUND_SYNC)) {
                Timber.i("Background Sync skipped - kill switch enabled")
                analytics.project.backgroundSyncRunStatus(BackgroundSyncCannotRunReason.KILL_SWITCH_ENABLED)
                return ListenableWorker.Result.success()
            }

            // retry asks WorkManager to run this work again after its backoff delay instead of
            // waiting for the next period.
            if (app.isForeground) {
                Timber.i("Background Sync did not run because app was in foreground, rescheduling worker")
                return ListenableWorker.Result.retry()
            }

            val result = updateProjects()
            // A null from updateProjects means sync was allowed, whether or not any project was
            // eligible, and it maps to success.
            return result ?: ListenableWorker.Result.success()
        } catch (e: Exception) {
            // Any exception in the chain, including those from updateProjects or syncProjects,
            // reports the counters with syncTerminated set, so projects not yet counted show as
            // incomplete.
            logBackgroundSyncComplete(syncTerminated = true)
            backgroundSyncLogger?.logBackgroundSyncTerminatedDueToException()
            Timber.w(BackgroundSyncWorkerException("Exception when performing background sync operation", e))
            return ListenableWorker.Result.failure()
        }
    }

    @Suppress("DEPRECATION")
    private fun updateProjects(): Result? {
        // Resets the stored background resource notification value at the start of each sync
        // attempt.
        preferences.lastProjectBackgroundResourceNotification = ""

        // Blocks the worker thread; if the result holds no ACS project list, the empty default
        // leaves no project eligible.
        val uncompletedProject = projectRepository.getAllProjects()
            .blockingGet()
            .acsProjects
            .getOrDefault(emptyList())

        // The last opened project, unless the user is on the project list screen
        val lastProjectSynced = if (!app.isUserOnProjectListScreen) {
            ProjectUid(preferences.lastProjectUid)
        } else {
            null
        }
        // A project is eligible only if it is stored on the device, its app is supported, and its
        // per-project background sync preference is on.
        val eligibleProjects = uncompletedProject.filter { build ->
            val shouldSync = app.appComponent.preferences.isProjectOnDevice(build.uid)
                    && build.toApp().isSupported(app)
                    && backgroundSyncUtils.getBackgroundSyncPreference(ProjectUid(build.uid))
            shouldSync
        }.map { ProjectUid(it.uid) }

        // Log the start of the Background Sync check for a valid Project
        backgroundSyncLogger?.logBackgroundSyncStarted()

        // Determine if Background Sync is allowed to run
        val backgroundSyncRunnableStatus = backgroundSyncUtils.getBackgroundSyncRunnableStatus(
            maintenanceModeHelper.isMaintenanceMode(),
            isUserSignedIn(),
            eligibleProjects,
            lastProjectSynced
        )
        backgroundSyncLogger?.logRunnableStatusPriorToSync(backgroundSyncRunnableStatus)

        return with(backgroundSyncRunnableStatus) {
            when (this) {
                is BackgroundSyncRunnable.CanRun -> {
                    analytics.project.backgroundSyncCanRun()
                    // Uses the list carried by the CanRun status rather than the local
                    // eligibleProjects, so the runnable check decides the final set.
                    val projectUidsToSync = this.eligibleProjects.map { it.projectUid }
                    // With an empty list nothing is synced and no completion is reported, yet the
                    // run still returns success.
                    if (projectUidsToSync.isNotEmpty()) {
                        totalBackgroundSyncProjects = projectUidsToSync.size
                        analytics.project.backgroundSyncStarted(totalBackgroundSyncProjects)
                        syncProjects(projectUidsToSync)
                    }

                    null
                }

                is BackgroundSyncRunnable.CannotRun -> {
                    // The two timing reasons return retry so the check runs again soon; every
                    // other reason returns failure.
                    when (reason) {
                        // Retry if the app has not been in the background long enough
                        BackgroundSyncCannotRunReason.APP_HAS_BEEN_BACKGROUNDED_TOO_RECENTLY,
                        BackgroundSyncCannotRunReason.CANNOT_DETERMINE_WHEN_APP_LAST_WAS_BACKGROUND -> {
                            Timber.i("Background sync cannot run, retrying job: ${debugDescription}")
                            analytics.project.backgroundSyncRunStatus(reason)
                            ListenableWorker.Result.retry()
                        }

                        // Cancel for any other reason
                        else -> {
                            Timber.i("Background sync job cancelled: ${debugDescription}")
                            analytics.project.backgroundSyncRunStatus(reason)
                            ListenableWorker.Result.failure()
                        }
                    }
                }

                else -> null // Here for exhaustiveness, won't be executed
            }
        }
    }

    /**
     * Recursive call to sync projects in background
     */
    private fun syncProjects(projectUids: List<ProjectUid>) {
        // The list shrinks by one on each callback: [A, B] syncs A, then [B] syncs B, then []
        // reports completion with syncTerminated false.
        if (projectUids.isEmpty()) {
            logBackgroundSyncComplete(syncTerminated = false)
            backgroundSyncLogger?.logBackgroundSyncAllProjectsSynced()

            return
        }

        val projectUid = projectUids.first().uidString
        // The name is null when no project is found for the uid; it is used only in log messages.
        val projectModel: ProjectModel? = projectRepository.getProjectWithUid(projectUid).blockingGet().toNullable()
        val projectName = projectModel?.name

        // Runs before the sync starts, so the user is taken off the project before it is synced.
        handleReturnToProjectListIfProjectOpen(ProjectUid(projectUid))

        backgroundSyncLogger?.logSyncStarted(projectName, projectUid)

        // The next project starts only from inside this callback, so projects are synced one at a
        // time in list order.
        ProjectSyncUtilImpl.startFullSync(app, projectUid, ProjectSyncOrigin.BACKGROUND_SYNC, true) { didError, timeInMs ->
            if (didError) {
                Timber.w(BackgroundSyncWorkerException("Error occured syncing project $projectName $projectUid", null))

                backgroundSyncLogger?.logSyncFailed(projectName, projectUid)

                totalProjectsWithError++
            } else {
                backgroundSyncLogger?.logSyncCompleted(projectName, projectUid)

                totalProjectsComplete++
            }

            // Time is added for every project, whether its sync failed or not.
            totalSyncTimeInMilliseconds += timeInMs

            // Recursive call to finish syncing the rest of the valid projects
            syncProjects(projectUids.drop(1))
        }
    }

    /**
     * Return to project list if the [projectUid] represents a project that the user is currently
     * viewing, so that the project is not open while it is being synced.
     */
    private fun handleReturnToProjectListIfProjectOpen(projectUid: ProjectUid) {
        // Navigates only when the user is away from the project list and the last opened project
        // is the one about to be synced.
        if (!app.isUserOnProjectListScreen && preferences.lastProjectUid == projectUid.uidString) {
            Timber.i("Project $projectUid was open when attempting Background Sync - returning to Project List view before attempting sync")
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a
            // non-Activity context.
            appContext.startActivity(ProjectListActivity.getLaunchIntent(appContext).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    /**
     * Blocking fetch project operation
     */
    @Suppress("TooGenericExceptionCaught")
    private fun updateProjectList() {
        try {
            // Waits for the first emission only and throws if it holds a failure; every throwable
            // is logged and swallowed, so the run continues with the stored list.
            val remoteData = _projectsDownloader.fetchAndSaveAllProjects()
                .blockingFirst()

            remoteData.throwIfFailure()
        } catch (t: Throwable) {
            Timber.w(Exception("Exception refreshing project list", t))
        }
    }

    /** Report Background Sync stats back to Analytics **/
    private fun logBackgroundSyncComplete(syncTerminated: Boolean) {
        // Example: 5 projects with 2 complete and 1 with an error leaves 2 incomplete and logs the
        // warning; if the run aborted before any sync started, every total is 0 and nothing is
        // logged.
        val totalProjectsIncomplete = totalBackgroundSyncProjects - totalProjectsComplete - totalProjectsWithError

        if (totalProjectsIncomplete > 0) {
            Timber.w(BackgroundSyncWorkerException(
                    "Background Sync did not complete successfully for all projects." +
                            " Completed: $totalProjectsComplete; Had Error: $totalProjectsWithError;" +
                            " Incomplete: $totalProjectsIncomplete", null))
        }

        // syncTerminated is true only when this is called from the exception handler in doWork.
        analytics.project.backgroundSyncCompleted(
                totalProjectsComplete,
                totalProjectsWithError,
                totalProjectsIncomplete,
                totalSyncTimeInMilliseconds,
                syncTerminated
        )
    }

    companion object {
        /**
         * Serves as the unique work name for both enqueue and cancel, so the two calls must share
         * it.
         */
        private val TAG = BackgroundSyncWorker::class.java.simpleName

        /**
         * Starts Background Sync Worker. If the app version is not deprecated, a
         * PeriodicWorkRequest is enqueued to WorkManager. The Work Request is uniquely
         * identified by its work name so that it can be referred to later if we need to stop it.
         */
        @SuppressLint("CheckResult")
        @JvmStatic
        fun startWorker(context: Context) {
            Timber.i("BackgroundSyncWorker startWorker called")

            val app = IxleBexApp.getApp(context)

            // take(1) and filter mean work is enqueued only when the first deprecation result is
            // false; a deprecated app enqueues nothing, and errors are only logged.
            DeprecationCheck(app.environmentComponent.cacahuete, app.appComponent.preferences)
                .isDeprecated()
                .take(1)
                .filter { !it }
                .subscribe({
                    val constraints = Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .setRequiresCharging(true)
                        .build()

                    // The test-mode flag picks a shorter interval and initial delay (5 and 2
                    // minutes) than the normal 15 and 17 minutes.
                    val builder: PeriodicWorkRequest = if (app.userComponent.userFlags.isEnabled(IxleBexUserFeatureFlag.BACKGROUND_SYNC_TEST_MODE)) {
                        PeriodicWorkRequestBuilder<BackgroundSyncWorker>(
                            repeatInterval = 5,
                            repeatIntervalTimeUnit = TimeUnit.MINUTES
                        )
                            .setInitialDelay(2, TimeUnit.MINUTES)
                            .setConstraints(constraints)
                            .build()
                    } else {
                        PeriodicWorkRequestBuilder<BackgroundSyncWorker>(
                            repeatInterval = 15,
                            repeatIntervalTimeUnit = TimeUnit.MINUTES
                        )
                            .setInitialDelay(17, TimeUnit.MINUTES)
                            .setConstraints(constraints)
                            .build()
                    }

                    // REPLACE swaps any already scheduled work of this name for the new request,
                    // so repeated calls leave a single schedule.
                    WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                        TAG,
                        ExistingPeriodicWorkPolicy.REPLACE,
                        builder
                    )
                }, { e ->
                    Timber.w(BackgroundSyncWorkerException("Error starting worker in BackgroundSyncWorker", e))
                })
        }

        @JvmStatic
        fun stopWorker(context: Context) {
            WorkManager.getInstance(context).cancelUniqueWork(TAG)
        }
    }

    /**
     * Carries a message and an optional cause so each failure path can pass a single object to
     * Timber.w.
     */
    class BackgroundSyncWorkerException(
            override val message: String,
            override val cause: Throwable?
    ) : Throwable(message, cause)
}
