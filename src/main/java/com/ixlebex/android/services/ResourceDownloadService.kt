/*
 * Runs resource downloads on up to four worker threads, steered by one background Handler thread.
 * Service starts, network changes, bus maintenance events and the project sync-blocking state are
 * each turned into a Bundle of flags and ids and posted to ServiceHandler. ServiceHandler handles
 * them one at a time, in a fixed order: resume, pause, reprioritize, delete, then retry. The
 * downloadThreads slots are shared state, guarded by synchronizing on the array itself. The cancel
 * methods delete database rows, clear the queue, stop live threads and then restart the service so
 * that downloads can resume.
 */
package com.ixlebex.android.services

import android.app.Service
import android.content.ContentValues
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Process
import androidx.core.os.bundleOf
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.core.events.MaintenanceModeEvent
import com.ixlebex.android.dmodel.ResourceDownload
import com.ixlebex.android.dmodel.mapper.CrudMapper
import com.ixlebex.android.dmodel.mapper.FluentContentValues
import com.ixlebex.android.dmodel.mapper.query.BasicConjunction
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.dmodel.mapper.query.SqlQuery
import com.ixlebex.android.domain.di.MainOkHttpClient
import com.ixlebex.android.domain.flags.AnonymousFlags
import com.ixlebex.android.domain.sync.ProjectSyncStatusState
import com.ixlebex.android.helpers.MaintenanceModeHelper
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.io.network.NetworkState
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import okhttp3.OkHttpClient
import timber.log.Timber

class ResourceDownloadService : Service() {

    companion object {
        // 128 MiB
        const val MIN_RESOURCES_AVAILABLE_SPACE: Double = 1.34217728E8
        /**
         * Sets the number of slots in downloadThreads, so at most this many workers are alive at
         * once.
         */
        private const val DOWNLOAD_THREAD_COUNT = 4
        /**
         * These three keys are only put into bundles by this class; the public keys below are
         * meant for extras in intents sent by callers.
         */
        private const val RESUME_DOWNLOAD = "resume_download"
        private const val PAUSE_DOWNLOAD = "pause_download"
        private const val RESET_ACTIVE_DOWNLOADS = "reset_active_download"
        const val ACTIVE_PROJECT = "active_project"
        const val PRIORITIZE_DOWNLOAD = "prioritize_download"
        const val DELETE_DOWNLOAD = "delete_download"
        const val RETRY_DOWNLOAD = "retry_download"
        const val RETRY_ALL = "retry_all"
        /**
         * Sentinel for an absent id in message data, so an id of -1 is never acted on.
         */
        private const val NO_VALUE = -1
    }

    private val disposables = CompositeDisposable()

    private val bus: Bus = IxleBexApp.bus

    private val downloadBinder = ResourceDownloadServiceBinder(this)

    /**
     * Assigned in onCreate before anything can post to it; every sendMessage call depends on that.
     */
    internal lateinit var serviceHandler: ServiceHandler

    private val app by lazy {
        applicationContext as IxleBexApp
    }

    internal val downloadThreads = arrayOfNulls<ResourceDownloadThread>(DOWNLOAD_THREAD_COUNT)

    @Inject lateinit var networkState: NetworkState
    @Inject lateinit var resourceQueue: ResourceDownloadQueue
    @Inject lateinit var fileSystem: FileSystem
    @Inject lateinit var connectivityManager: ConnectivityManager
    @Inject lateinit var maintenanceModeHelper: MaintenanceModeHelper
    @Inject @MainOkHttpClient lateinit var client: OkHttpClient
    @Inject lateinit var anonymousFlags: AnonymousFlags
    @Inject lateinit var projectSyncStatusState: ProjectSyncStatusState

    override fun onCreate() {
        super.onCreate()

        app.environmentComponent.inject(this)
        // This must come before the Single below, whose scheduler posts its work onto
        // serviceHandler.
        setupBackgroundHandlerThread()

        // Runs the status reset on the handler thread, so it is queued ahead of any message posted
        // later.
        Single.fromCallable {
            resetPartiallyFinishedResources()
        }
            .subscribeOn(Schedulers.from { command -> serviceHandler.post(command) })
            .subscribe(
                {},
                {
                    Timber.w(it)
                }
            )
            .addTo(disposables)

        // Only the online transition acts: going offline does not pause running threads.
        networkState.observeConnection().subscribe(
            { isOnline ->
                onNetworkStatusChange(isOnline)
            },
            {
                Timber.w(it)
            }
        ).addTo(disposables)

        bus.register(this)

        // Maps the sync-blocking stream to pause (with reset) or resume messages.
        projectSyncStatusState
            .isSyncBlocking()
            .subscribeOn(Schedulers.io())
            .subscribe(
                { value ->
                    onProjectSyncStateChange(value)
                },
                {
                    Timber.w(it)
                }
            )
            .addTo(disposables)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Extras are posted only while sync is not blocking. Any other command carried in the
        // intent, such as delete or retry, is dropped along with the resume when sync is blocking.
        intent?.let { theIntent ->
            if (!projectSyncStatusState.isSyncBlockingValue()) {
                theIntent.putExtra(RESUME_DOWNLOAD, true)
                sendMessage(theIntent.extras)
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent): IBinder {
        return downloadBinder
    }

    /**
     * Order: stop event and stream callbacks, quit the handler looper, then stop the workers
     * without resetting row status.
     */
    override fun onDestroy() {
        super.onDestroy()

        // Remove any registrations
        bus.unregister(this)

        // Cancel subscriptions
        disposables.dispose()

        serviceHandler.looper.quit()
        interruptThreads(false)
    }

    /**
     * Runs on the caller's thread rather than through ServiceHandler. It removes every
     * resource_downloads row before clearing the in-memory queue.
     */
    fun cancelAllDownloads() {
        val database = app.getDb().writableDb()

        database.delete("resource_downloads", null, null)
        resourceQueue.clearAll()
        cancelThreadsAndRestart()
    }

    fun getNextResource(): ResourceDownload? {
        // Gate on free space. With 100 MiB free this returns null even if the queue still has
        // items, because 100 MiB is below the 128 MiB threshold.
        if (fileSystem.getAvailableBytes(true) > MIN_RESOURCES_AVAILABLE_SPACE) {
            return resourceQueue.nextResource
        }
        return null
    }

    fun cancelProjectDownload(projectUid: String) {
        val database = app.getDb().writableDb()

        database.delete("resource_downloads", "project_uid = ?",
                arrayOf(projectUid))
        resourceQueue.clearProject(projectUid)
        cancelThreadsAndRestart()
    }

    private fun setupBackgroundHandlerThread() {
        val thread = HandlerThread("DownloadHandler", Process.THREAD_PRIORITY_BACKGROUND)
        thread.start()

        serviceHandler = ServiceHandler(thread.looper)
    }

    private fun startThreads() {
        // Fills only slots that are empty or hold a TERMINATED thread. A live thread, including
        // one told to stop that has not finished yet, keeps its slot. For example, slots [alive,
        // null, TERMINATED, alive] start two new threads.
        synchronized(downloadThreads) {
            downloadThreads.indices
                    .filter {
                        downloadThreads[it] == null
                                || downloadThreads[it]?.state == Thread.State.TERMINATED
                    }
                    .forEach {
                        downloadThreads[it] = ResourceDownloadThread(app, this@ResourceDownloadService, client, maintenanceModeHelper, anonymousFlags)
                        downloadThreads[it]?.start()
                    }
        }
    }

    /**
     * Calls stopRunning on every live worker and returns those workers. The optional status reset
     * runs while the same lock is held, so startThreads cannot refill slots in between.
     */
    private fun interruptThreads(resetTasks: Boolean): List<ResourceDownloadThread> {
        val result = mutableListOf<ResourceDownloadThread>()
        synchronized(downloadThreads) {
            downloadThreads.forEach {
                if (it != null && it.isAlive) {
                    it.stopRunning()
                    result.add(it)
                }
            }

            if (resetTasks) {
                resetPartiallyFinishedResources()
            }
        }
        return result
    }

    private fun cancelThreadsAndRestart() {
        interruptThreads(false)

        // Start again to make sure everything is active
        startService(Intent(this, ResourceDownloadService::class.java))
    }

    /**
     * Sets status and fail_count to 0 on every row whose status is neither 0 nor 4. It is called
     * at creation and on pauses that ask for a reset.
     */
    private fun resetPartiallyFinishedResources() {
        Timber.d("resetPartiallyFinishedResources")
        CrudMapper(this, ResourceDownload.EMPTY)
                .update(SqlQuery.withWhere(BasicConjunction.and(
                        BasicSelection.isNot("status", "0"),
                        BasicSelection.isNot("status", "4")
                    )),
                        FluentContentValues().put("status", 0 as Int?)
                                .put("fail_count", 0 as Int?)
                                .contentValues()
                )
    }

    private fun deleteDownload(downloadId: Long) {
        val url = ResourceDownload.CONTENT_URI
        // Deletes a single row by _id through the content provider; the in-memory queue is not
        // touched here.
        contentResolver.delete(url, "_id = ?", arrayOf(downloadId.toString()))
    }

    private fun retryDownload(downloadId: Long) {
        val values = ContentValues()
        values.put("status", 0)
        values.put("fail_count", 0)

        contentResolver.update(ResourceDownload.CONTENT_URI, values,
                "_id = ?", arrayOf(downloadId.toString()))

        // The reset row only gets picked up if a worker slot is free to be refilled.
        startThreads()
    }

    /**
     * Unlike retryDownload, this starts no threads. Work resumes only if the same message or a
     * later one carries the resume flag.
     */
    private fun retryAllFailedDownloads() {
        val values = ContentValues()
        values.put("status", 0)
        values.put("fail_count", 0)

        app.daoFactory.resourceDownloadDao
            .updateValuesForFailedDownloads(values)
    }

    private fun sendMessage(bundle: Bundle?) {
        val message = serviceHandler.obtainMessage()
        // A null bundle is allowed: Message.getData then returns an empty Bundle, so every flag
        // reads as its default and nothing happens.
        message.data = bundle
        serviceHandler.sendMessage(message)
    }

    private fun onNetworkStatusChange(isOnline: Boolean) {
        if (isOnline && !projectSyncStatusState.isSyncBlockingValue()) {
            resumeDownloads()
        }
    }

    private fun onProjectSyncStateChange(hasBlockingSync: Boolean) {
        if (!hasBlockingSync) {
            resumeDownloads()
        } else {
            pauseDownloads()
        }
    }

    private fun resumeDownloads() {
        sendMessage(bundleOf(RESUME_DOWNLOAD to true))
    }

    private fun pauseDownloads() {
        sendMessage(bundleOf(
            PAUSE_DOWNLOAD to true,
            RESET_ACTIVE_DOWNLOADS to true
        ))
    }

    @Subscribe fun onMaintenanceModeEvent(event: MaintenanceModeEvent) {
        val bundle = Bundle()
        // Suspension takes precedence over resuming. If sync is neither suspended nor unblocked,
        // an empty bundle is posted, which has no effect.
        if (app.isSyncSuspended) {
            bundle.putBoolean(PAUSE_DOWNLOAD, true)
            bundle.putBoolean(RESET_ACTIVE_DOWNLOADS, true)
        } else if (!projectSyncStatusState.isSyncBlockingValue()) {
            bundle.putBoolean(RESUME_DOWNLOAD, true)
        }
        sendMessage(bundle)
    }

    /**
     * Handles every message one at a time on the DownloadHandler looper, so these steps never
     * overlap with each other.
     */
    inner class ServiceHandler constructor(looper: Looper) : Handler(looper) {

        override fun handleMessage(msg: Message) {
            val data = msg.data
            val resumeDownloads = data.getBoolean(RESUME_DOWNLOAD, false)
            val pauseDownloads = data.getBoolean(PAUSE_DOWNLOAD, false)
            val resetActiveDownloads = data.getBoolean(RESET_ACTIVE_DOWNLOADS, false)
            val activeProjectUid = data.getString(ACTIVE_PROJECT)
            val prioritizedDownload = data.getParcelable<ResourceDownload>(PRIORITIZE_DOWNLOAD)
            val deleteDownloadId = data.getLong(DELETE_DOWNLOAD, NO_VALUE.toLong())
            val retryDownloadId = data.getLong(RETRY_DOWNLOAD, NO_VALUE.toLong())
            val retryAll = data.getBoolean(RETRY_ALL, false)

            // Determine actions based on data passed into started service / message.
            if (resumeDownloads && networkState.isConnected()) {
                startThreads()
            }

            // Pause is checked after resume. A message carrying both flags starts the threads and
            // then immediately stops them.
            if (pauseDownloads) {
                interruptThreads(resetActiveDownloads)
            }

            if (prioritizedDownload != null) {
                resourceQueue.prioritizeResource(prioritizedDownload)
            }

            if (!activeProjectUid.isNullOrEmpty()) {
                resourceQueue.setActiveProjectUid(activeProjectUid)
            }

            // Deletion runs before retry, so a message naming the same id for both updates no row.
            if (NO_VALUE.toLong() != deleteDownloadId) {
                deleteDownload(deleteDownloadId)
            }

            if (NO_VALUE.toLong() != retryDownloadId) {
                retryDownload(retryDownloadId)
            }

            if (retryAll) {
                retryAllFailedDownloads()
            }
        }
    }
}
