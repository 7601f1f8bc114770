/*
 * Runs project syncs requested by start intents as a foreground service, each sync on a small
 * thread pool. Every onStartCommand checks sign-in and connectivity, rebuilds the sync arguments
 * from the extras that buildIntent wrote, and submits a ProjectSyncRunner. A shared atomic counter
 * rises before each submission and falls once per request, either in a finish callback or, if the
 * runner never started, in the task's finally block. Whichever decrement brings it to zero calls
 * stopSelf, and onDestroy then shuts the pool down.
 */
package com.ixlebex.android.services

import android.annotation.SuppressLint
import android.app.Notification
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.core.extensions.getStringExtraNotNull
import com.ixlebex.android.domain.model.BinaryDownloadOptions
import com.ixlebex.android.services.util.startForegroundAsDataSync
import com.ixlebex.assets.indexing.IndexAssetsWorker
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.sync.project.SyncOption
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

@SuppressLint("CheckResult")
class ProjectSyncService : Service() {

    /**
     * Lazy, so applicationContext is read on first use in onCreate, after the service has its base
     * context.
     */
    private val app: IxleBexApp by lazy { IxleBexApp.getApp(applicationContext) }

    /**
     * Counts syncs that are queued or running; it is changed from both the main thread and pool
     * threads, hence atomic.
     */
    private val projectSyncsRunning: AtomicInteger by lazy { AtomicInteger(0) }

    private val threadPoolExecutor: ThreadPoolExecutor by lazy {
        // With an unbounded LinkedBlockingQueue the pool never grows past CORE_POOL_SIZE, so at
        // most two syncs run at once and further ones wait in the queue.
        ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_TIME, TimeUnit.SECONDS, LinkedBlockingQueue())
    }

    override fun onCreate() {
        // Uses the same notification id as onStartCommand, so later calls update this notification
        // instead of posting another.
        startForegroundAsDataSync(
                10004,
                buildNotification()
        )

        if (!app.appComponent.preferences.isSignedIn) {
            stopSelf()
        }
    }

    private fun buildNotification(): Notification =
            NotificationCompat.Builder(app, "low_priority_channel")
                    .setSmallIcon(R.drawable.ic_logo_adsk)
                    .setContentTitle(app.getString(R.string.project_sync_notification))
                    .build()

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForegroundAsDataSync(
                10004,
                buildNotification()
        )

        val storedPreferences = app.appComponent.preferences

        if (!storedPreferences.isSignedIn) {
            stopSelf()
        } else if (intent != null && app.appComponent.networkState.isConnected) {
            val isRefresh = intent.getBooleanExtra(KEY_IS_REFRESH, false)
            val projectUid = ProjectUid(intent.getStringExtraNotNull(KEY_PROJECT_UID))

            // Counted before queueing so a sync that finishes while another is still waiting
            // cannot stop the service early: two requests take the count to 2, then 1, then 0 with
            // stopSelf.
            projectSyncsRunning.incrementAndGet()
            // A runner that skips because the project is already syncing calls none of its
            // callbacks, so its count is given back after run() when no sync started.
            var started = false
            val runner = ProjectSyncRunner(
                    app,
                    ProjectSyncArgs(
                            projectUid,
                            isBackground = false,
                            sendNotifications = intent.getBooleanExtra(KEY_SEND_NOTIFICATION, false),
                            isRefresh = isRefresh,
                            syncOption = SyncOption.valueOf(intent.getStringExtraNotNull(KEY_SYNC_OPTION)),
                            binaryDownloadOptions = intent.getParcelableExtra(KEY_BINARY_OPTIONS),
                            isBackgroundSync = intent.getBooleanExtra(KEY_IS_BACKGROUND_SYNC, false)
                    ),
                    {
                        // Each sync increments once before it is queued. Once it starts, exactly
                        // one of the two callbacks below decrements it again.
                        started = true
                        app.environmentComponent.syncOptionState.setStateForProject(
                                ProjectUid(intent.getStringExtraNotNull(KEY_PROJECT_UID)),
                                SyncOption.valueOf(intent.getStringExtraNotNull(KEY_SYNC_OPTION))
                        )
                    },
                    {
                        // Checks <= 0 rather than == 0, so a count pushed below zero still stops
                        // the service.
                        if (projectSyncsRunning.decrementAndGet() <= 0) {
                            stopSelf()
                        }
                    },
                    { _, _ ->
                        if (!isRefresh && storedPreferences.isAssetsIndexingEnabled(projectUid)) {
                            enqueueIndexAssetsWorker(projectUid)
                        }

                        if (projectSyncsRunning.decrementAndGet() <= 0) {
                            stopSelf()
                        }
                    })
            // The finally block runs whether run() returns or throws, so a runner that never fired
            // its start callback still gives back its count.
            threadPoolExecutor.submit(Runnable {
                try {
                    runner.run()
                } finally {
                    if (!started && projectSyncsRunning.decrementAndGet() <= 0) {
                        stopSelf()
                    }
                }
            })
        }

        return super.onStartCommand(intent, flags, startId)
    }

    private fun enqueueIndexAssetsWorker(projectUid: ProjectUid) {
        IndexAssetsWorker.startWorker(projectUid, applicationContext)
    }

    /**
     * Binding is not supported; the service is driven only by start intents.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        // shutdown accepts no new tasks but lets queued and running syncs finish on their pool
        // threads.
        threadPoolExecutor.shutdown()
        super.onDestroy()
    }

    companion object {
        /**
         * buildIntent writes these keys and onStartCommand reads them back, so both sides must use
         * the same constants.
         */
        private const val KEY_PROJECT_UID = "key_project_uid"
        private const val KEY_IS_REFRESH = "key_is_refresh"
        private const val KEY_IS_BACKGROUND_SYNC = "key_is_background_sync"
        private const val KEY_SEND_NOTIFICATION = "key_send_notification"
        private const val KEY_SYNC_OPTION = "key_sync_option"
        private const val KEY_BINARY_OPTIONS = "key_binary_options"
        private const val CORE_POOL_SIZE = 2
        private const val MAX_POOL_SIZE = 6
        private const val KEEP_ALIVE_TIME = 0L

        /**
         * The sync option travels as its enum name and is restored with SyncOption.valueOf; a null
         * isBackgroundSync is stored as a null extra, which getBooleanExtra reads back as false.
         */
        fun buildIntent(
                context: Context,
                projectUid: ProjectUid,
                isRefresh: Boolean,
                sendNotification: Boolean,
                syncOption: SyncOption,
                binaryDownloadOptions: BinaryDownloadOptions?,
                isBackgroundSync: Boolean?
        ): Intent {
            return Intent(context, ProjectSyncService::class.java).apply {
                putExtra(KEY_PROJECT_UID, projectUid.uidString)
                putExtra(KEY_IS_REFRESH, isRefresh)
                putExtra(KEY_SEND_NOTIFICATION, sendNotification)
                putExtra(KEY_SYNC_OPTION, syncOption.name)
                putExtra(KEY_BINARY_OPTIONS, binaryDownloadOptions)
                putExtra(KEY_IS_BACKGROUND_SYNC, isBackgroundSync)
            }
        }
    }
}
