/*
 * Deletes one project's local data as an IntentService, handling intents one after another.
 * onHandleIntent runs in the foreground with a notification and marks the work as running through
 * the deleting flag and ProjectDeleteRunState. It cancels the project's sync, removes its data and
 * every per-project sync state, and with EXTRA_DELETE_PROJECT also deletes the project row.
 * ProjectDeletingEvent and ProjectDeletedEvent are posted on the main thread's bus before and
 * after the work. The companion builds the two kinds of intent, and the binder lets a bound client
 * ask isDeleting.
 */
package com.ixlebex.android.services

import android.app.IntentService
import android.app.Notification
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.core.app.NotificationCompat
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.domain.model.ProjectModel
import com.ixlebex.android.domain.repository.ProjectRepository
import com.ixlebex.android.domain.sync.BrdAggregateStatusState
import com.ixlebex.android.domain.sync.BrdDownloadProgressState
import com.ixlebex.android.domain.sync.BrdDownloadStatusState
import com.ixlebex.android.domain.sync.BrdRunState
import com.ixlebex.android.domain.sync.ProjectDeleteRunState
import com.ixlebex.android.domain.sync.SyncStateStorage
import com.ixlebex.android.extensions.toApp
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.services.util.startForegroundAsDataSync
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.brd.BrdManager
import com.ixlebex.pgfoundation.utility.Optional
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

/**
 * Removes a project's local data on one worker thread, so two deletions never run at the same
 * time. With EXTRA_DELETE_PROJECT the project row is deleted after its data.
 */
class ProjectDeleteService : IntentService(TAG) {
    /**
     * True only while onHandleIntent is inside its try block; it is reset in finally.
     */
    private val deleting = AtomicBoolean(false)
    /**
     * Created once with the service, so every bind gets the same binder.
     */
    private val binder: IBinder = ProjectDeleteServiceBinder(this)
    private val app: IxleBexApp
        get() = IxleBexApp.getApp(this)

    @Inject
    lateinit var downloadTaskSyncStateStorage: SyncStateStorage

    @Inject
    lateinit var brdAggregateStatusState: BrdAggregateStatusState

    @Inject
    lateinit var brdDownloadStatusState: BrdDownloadStatusState

    @Inject
    lateinit var brdRunState: BrdRunState

    @Inject
    lateinit var brdDownloadProgressState: BrdDownloadProgressState

    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var projectRepository: ProjectRepository

    @Inject
    lateinit var brdManager: BrdManager

    @Inject
    lateinit var userFlags: UserFlags

    @Inject
    lateinit var projectDeleteRunState: ProjectDeleteRunState

    override fun onCreate() {
        super.onCreate()
        // IntentService calls onCreate before handling any intent, so the lateinit fields below
        // are injected before onHandleIntent reads them.
        app.environmentComponent.inject(this)
    }

    override fun onHandleIntent(intent: Intent?) {
        // An intent without a project uid is dropped before anything starts: no notification, no
        // flag and no events.
        val projectUid = intent?.getStringExtra(EXTRA_PROJECT_UID) ?: return
        val deleteProject = intent.getBooleanExtra(EXTRA_DELETE_PROJECT, false)

        startForegroundAsDataSync(NOTIFICATION_ID, buildNotification())
        deleting.set(true)
        projectDeleteRunState.setState(true)
        // Bus events are posted on the main looper, as subscribers expect the main thread.
        val handler = Handler(Looper.getMainLooper())
        handler.post { IxleBexApp.bus.post(ProjectDeletingEvent(projectUid)) }

        try {
            val uid = ProjectUid(projectUid)
            brdManager.onCancelProjectSync(uid)

            // blockingGet waits on the worker thread. When no project is found, only a warning is
            // logged, and the sync states below are still cleared.
            val project = projectRepository.getProjectWithUid(projectUid).blockingGet()
            if (project is Optional.Some) {
                project.item.toApp().removeData(this, deleteProject)
            } else {
                Timber.w("No project to delete for %s", projectUid)
            }

            // These five stores are cleared whether or not a project was found, so stale
            // per-project state does not outlive the deletion.
            downloadTaskSyncStateStorage.removeForProject(uid)
            brdAggregateStatusState.removeForProject(uid)
            brdDownloadStatusState.removeForProject(uid)
            brdRunState.removeForProject(uid)
            brdDownloadProgressState.removeForProject(uid)

            if (deleteProject) {
                projectRepository.deletePGProjectsByUid(listOf(projectUid))
            }
        } finally {
            // The finally block runs even when a removal throws. The flags are reset, the
            // foreground notification is removed and the deleted event is still posted, and the
            // exception then propagates. Subscribers therefore cannot tell success from the event
            // alone.
            deleting.set(false)
            projectDeleteRunState.setState(false)
            stopForeground(true)
            handler.post { IxleBexApp.bus.post(ProjectDeletedEvent(projectUid)) }
        }
    }

    private fun buildNotification(): Notification {
        return NotificationCompat.Builder(this, "low_priority_channel")
            .setSmallIcon(R.drawable.ic_logo_adsk)
            .setContentTitle(getString(R.string.removing_project))
            .build()
    }

    /**
     * Read through the binder from other threads, which is why the flag is an AtomicBoolean.
     */
    fun isDeleting(): Boolean = deleting.get()

    override fun onBind(intent: Intent): IBinder? = binder

    class ProjectDeletingEvent(val projectUid: String)

    class ProjectDeletedEvent(val projectUid: String)

    companion object {
        /**
         * TAG names the worker thread through the constructor and prefixes both extra keys.
         */
        val TAG: String = ProjectDeleteService::class.java.simpleName
        private const val NOTIFICATION_ID = 10001
        /**
         * Prefixing with TAG keeps these keys from clashing with extras of other components.
         */
        private val EXTRA_PROJECT_UID = "$TAG:PROJECT_UID"
        private val EXTRA_DELETE_PROJECT = "$TAG:DELETE_PROJECT"

        /** Removes the project's local data; the project itself stays listed. */
        @JvmStatic
        fun deleteProjectIntent(context: Context, project: ProjectModel): Intent =
            Intent(context, ProjectDeleteService::class.java)
                .putExtra(EXTRA_PROJECT_UID, project.uid)

        /** Removes the project's local data, then the project itself. */
        @JvmStatic
        fun deleteProjectDataAndThenProject(context: Context, project: ProjectModel): Intent =
            deleteProjectIntent(context, project).putExtra(EXTRA_DELETE_PROJECT, true)
    }
}
