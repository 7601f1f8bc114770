/*
 * Runs the sign-out sequence on the IntentService worker thread for intents built by its companion
 * factories. onCreate injects dependencies and binds to ResourceDownloadService, and the
 * ServiceConnection callbacks store or clear that reference. onHandleIntent will not proceed until
 * the reference is set. Each handled intent shows a foreground notification and stops downloads,
 * workers, syncs and notifications. It then clears caches, tokens and stored signatures, and opens
 * HomeActivity in a fresh task. A full logout also deletes files, filter repos and databases and
 * calls UserSessionGateway.logout, while a soft logout keeps them and records the soft state in
 * preferences.
 */
package com.ixlebex.android.logout

import android.annotation.SuppressLint
import android.app.IntentService
import android.app.Notification
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.WorkManager

import com.evrinex.analyticslib.ProductContext
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.activities.HomeActivity
import com.ixlebex.android.annotations.AnnotationFilterRepo
import com.ixlebex.android.dmodel.CacheHelper
import com.ixlebex.android.dmodel.PGDB
import com.ixlebex.android.dmodel.prefs.SheetOrderRepo
import com.ixlebex.android.domain.helpers.FileHelper
import com.ixlebex.android.domain.repository.ProjectRepository
import com.ixlebex.android.extensions.clearDatabasesAndCloseConnections
import com.ixlebex.android.files.DownloadStatusBarHiddenTypeRepo
import com.ixlebex.android.io.auth.UserSessionGateway
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.nettasks.ProjectSyncUtilImpl
import com.ixlebex.android.services.BackgroundSyncWorker
import com.ixlebex.android.services.ResourceDownloadService
import com.ixlebex.android.services.ResourceDownloadServiceBinder
import com.ixlebex.android.services.util.startForegroundAsDataSync
import com.ixlebex.android.sheets.SheetFilterRepo
import com.ixlebex.pgfoundation.PGFoundationContext
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.brd.BrdManager
import com.ixlebex.pgfoundation.projectContext
import com.pspdfkit.signatures.storage.DatabaseSignatureStorage

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import kotlinx.coroutines.runBlocking

import timber.log.Timber

@SuppressLint("CheckResult", "MemberVarPropertyName")
class LogoutService : IntentService(TAG), ServiceConnection {
    /**
     * Holds the extra key that softLogout writes and onHandleIntent reads; only true is ever
     * written, and an absent key means a full logout.
     */
    private interface IntentArg {
        companion object {
            const val SOFT_LOGOUT = "SOFT_LOGOUT"
        }
    }

    /**
     * Set by onServiceConnected and cleared by onServiceDisconnected; null means the bind has not
     * completed, and onHandleIntent treats that as not ready.
     */
    private var resourceDownloadService: ResourceDownloadService? = null

    @SuppressLint("CheckResult")
    override fun onCreate() {
        super.onCreate()
        // Injection must come before onHandleIntent, which reads the lateinit fields below;
        // IntentService calls onCreate before any intent is handled.
        IxleBexApp.getApp(this).environmentComponent.inject(this)
        // BIND_AUTO_CREATE creates ResourceDownloadService if it is not running, so the connection
        // callback can deliver it; onDestroy releases this binding.
        bindService(Intent(this, ResourceDownloadService::class.java), this, BIND_AUTO_CREATE)
    }

    @SuppressLint("CheckResult")
    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the bind made in onCreate.
        unbindService(this)
    }

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var userSessionGateway: UserSessionGateway

    @Inject
    lateinit var projectRepository: ProjectRepository

    @Inject
    lateinit var brdManager: BrdManager

    @Inject
    lateinit var pgFoundationContext: PGFoundationContext
    override fun onHandleIntent(intent: Intent?) {
        // The bind completes asynchronously, so the first intent can arrive before
        // onServiceConnected; the same intent is re-sent to this service to be handled again later
        // instead of running without download cancellation.
        if (resourceDownloadService == null) {
            Timber.v("Wait for ResourceDownloadService to bind before executing")
            startService(intent)
            return
        }
        // Runs as a foreground data-sync service with the logging-out notification during
        // teardown; stopForeground at the end removes it.
        startForegroundAsDataSync(10001, buildNotification())

        // Stop all the downloads before going further with the log out process
        resourceDownloadService!!.cancelAllDownloads()
        // A null intent or a missing extra means a full logout, and only softLogout's extra set to
        // true gives a soft one. Example: a softLogout intent makes getBooleanExtra return true,
        // so isFullLogout is false.
        val isFullLogout = !(intent != null && intent.getBooleanExtra(IntentArg.SOFT_LOGOUT, false))
        // A soft logout requested after the user is already signed out stops here, after downloads
        // were cancelled, and leaves everything else untouched.
        if (!isFullLogout && !preferences.isSignedIn) {
            Timber.v("requested a soft logout while not logged in any more")
            return
        }

        // Finish possible WorkManager's worker that is running
        cancelAssetsIndexWorker()

        // Clear out notifications
        val notificationManagerCompat = NotificationManagerCompat.from(this)
        notificationManagerCompat.cancelAll()
        try {
            // Waits synchronously for the project list; a failed result becomes an empty list
            // below, so no project syncs are touched.
            val projectsResponse = projectRepository.getAllProjects()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .blockingGet()

            projectsResponse.allProjects().getOrDefault(listOf()).forEach {
                val projectContext = pgFoundationContext.projectContext(ProjectUid(it.uid))
                val projectSyncUtil = ProjectSyncUtilImpl(projectContext.projectSync)
                // Running syncs are cancelled, waiting for completion, before files and databases
                // are removed further down.
                if (projectSyncUtil.isSyncing) {
                    projectSyncUtil.blockingCancel()
                }
                if (isFullLogout) {
                    // A full logout resets the required-downloads flag to false, so it no longer
                    // reports them as completed; a soft logout leaves it as is.
                    projectSyncUtil.setSuccessfullyCompletedRequiredDownloadTasks(false)
                }
            }
        } catch (e: InterruptedException) {
            // Only interruption is caught here; other errors from the blocking calls propagate out
            // of onHandleIntent.
            Timber.w(e, "Problem while doing blocking operations")
        }
        if (isFullLogout) {
            Timber.v("delete all binary files")
            // Removes everything under the FileSystem base path.
            FileHelper.deleteRecursive(FileSystem(this).getBasePath())
        }
        Timber.v("clear CacheHelper")
        CacheHelper.clearCaches()
        // Read before both tokens are nulled further down, so the session logout runs only if a
        // token existed at this point.
        val oxygen = preferences.oxygenToken
        if (isFullLogout && oxygen != null) {
            // runBlocking blocks this worker thread until the gateway call inside completes.
            runBlocking {
                userSessionGateway.logout()
            }
        }
        Timber.v("stopping other services")
        // Stops the download service; the binding made in onCreate stays until onDestroy.
        stopService(Intent(this, ResourceDownloadService::class.java))
        BackgroundSyncWorker.stopWorker(this)
        if (isFullLogout) {
            // Filters, sheet order and hidden download types survive a soft logout and are reset
            // only here.
            AnnotationFilterRepo(this).clear()
            SheetOrderRepo.getRepo(this).reset()
            SheetFilterRepo(this).clear()
            DownloadStatusBarHiddenTypeRepo(this).clear()
        }

        // Global sync is cancelled before the databases are cleared and their connections closed.
        if (pgFoundationContext.globalContext.globalSync.isRunning()) {
            pgFoundationContext.globalContext.globalSync.cancelBlocking()
        }

        if (isFullLogout) {
            Timber.v("delete all pgf contexts and databases")
            pgFoundationContext.clearDatabasesAndCloseConnections()
        }
        // Both tokens are cleared for soft and full logouts alike.
        preferences.authToken = null
        preferences.oxygenToken = null
        // A failure while clearing the signature storage is logged and does not stop the remaining
        // steps.
        try {
            DatabaseSignatureStorage
                .withName(this, "signature_storage")
                .clear()
        } catch (e: Exception) {
            Timber.e(e)
        }
        // True only after a soft logout.
        preferences.softLogout = !isFullLogout
        if (isFullLogout) {
            Timber.v("clear out pending db jobs")
            val pgdb = PGDB.getInstance(this)
            val db = pgdb.writableDb()
            // The tables are cleared in one transaction. endTransaction commits only if
            // setTransactionSuccessful was reached, so an exception in clearAllTables rolls the
            // deletion back.
            try {
                db.beginTransaction()
                Timber.v("Clear current DB")
                pgdb.clearAllTables()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
        preferences.productContext = ProductContext.NONE.rawValue
        val goHome = Intent(this, HomeActivity::class.java)
        // NEW_TASK is required to start an activity from a service context, and combined with
        // CLEAR_TASK it discards the existing back stack so HomeActivity starts alone.
        goHome.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        Timber.v("Finished Logging Out")
        // true also removes the notification posted by startForegroundAsDataSync.
        stopForeground(true)
        startActivity(goHome)
    }

    private fun buildNotification(): Notification =
        NotificationCompat.Builder(this, "low_priority_channel")
            .setSmallIcon(R.drawable.ic_logo_adsk)
            .setContentTitle(getString(R.string.logging_out))
            .setContentText(getString(R.string.logging_out))
            .build()

    private fun cancelAssetsIndexWorker() {
        val workManager = WorkManager.getInstance(this)
        // Cancels the unique work of that name, including a run already in progress.
        workManager.cancelUniqueWork("index_assets_worker")
    }

    // region ServiceConnection
    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        // Only the ResourceDownloadService component is accepted, and its binder exposes the
        // service instance.
        val shortName = name.className
        if (ResourceDownloadService::class.java.name == shortName) {
            val binder = service as ResourceDownloadServiceBinder
            resourceDownloadService = binder.service
        }
    }

    override fun onServiceDisconnected(name: ComponentName) {
        val shortName = name.className
        if (ResourceDownloadService::class.java.name == shortName) {
            resourceDownloadService = null
        }
    }

    companion object {
        private val TAG = LogoutService::class.java.simpleName
        /**
         * Marks the intent with the soft-logout extra set to true.
         */
        fun softLogout(context: Context): Intent {
            val intent = Intent(context, LogoutService::class.java)
            intent.putExtra(IntentArg.SOFT_LOGOUT, true)
            return intent
        }

        /**
         * Carries no extra, which onHandleIntent reads as a full logout.
         */
        fun fullLogout(context: Context): Intent {
            return Intent(context, LogoutService::class.java)
        }
    }
}
