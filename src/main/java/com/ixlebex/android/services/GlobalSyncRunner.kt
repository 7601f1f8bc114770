/*
 * Runs one global sync as a Runnable, guarded by a process-wide flag kept in the companion object.
 * If there is no auth token, or another runner holds the flag, it calls the start callback and
 * then the finish callback at once and returns. Otherwise it takes a snapshot of the local ACS
 * projects, starts globalSync, and handles each status from the callback. On CompleteSuccess it
 * removes data of deleted projects and refreshes the sync status of on-device projects. On any
 * completed status it clears the flag and calls the finish callback.
 */
package com.ixlebex.android.services

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.domain.utils.RemoteData
import com.ixlebex.android.extensions.toDomain
import com.ixlebex.android.nettasks.ProjectsDownloader
import com.ixlebex.pgfoundation.sync.global.GlobalSyncStatus
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean

class GlobalSyncRunner(
    private val app: IxleBexApp,
    private val isBackground: Boolean = false,
    private val onStartGlobalSync: (() -> Unit)? = null,
    private val onFinishGlobalSync: (() -> Unit)? = null
) : Runnable {

    override fun run() {
        if (app.preferences.authToken == null) {
            Timber.w("Attempting to start global sync but we don't have an auth token.")
            onStartGlobalSync?.invoke()
            onFinishGlobalSync?.invoke()
            return
        }

        val globalSync = app.pgFoundationContext.globalContext.globalSync
        // If the globalsync is running, we skip from starting again
        val projectRepository = app.environmentComponent.projectRepository

        // The flag is a companion-level AtomicBoolean, so across all instances only one runner
        // passes this point until setGlobalSyncCompleted clears it.
        if (isGlobalSyncRunning.compareAndSet(false, true)) {
            // The flag covers only syncs started here, so a globalSync that is still running is
            // cancelled through cancelBlocking before execute starts a new one.
            if (globalSync.isRunning()) {
                Timber.w("Global sync is restarting while beeing on status ${globalSync.syncStatus()}")
                globalSync.cancelBlocking()
            }
            // A pre-sync snapshot is needed for the deleted-project comparison. blockingFirst
            // returns the Success(empty) default if the stream completes without emitting.
            val oldAcsProjects = projectRepository.getLocalCurrentAcsProjects()
                .blockingFirst(RemoteData.Success(emptyList()))
            onStartGlobalSync?.invoke()
            globalSync.execute { status ->
                app.environmentComponent.globalSyncStatusState.setState(status)
                if (status == GlobalSyncStatus.CompleteSuccess) {
                    val acsProjects = projectRepository.getLocalCurrentAcsProjects()
                        .blockingFirst(RemoteData.Success(arrayListOf()))

                    // Only Success content is mapped to domain objects. The other states are
                    // rebuilt with the same content so that the result fits
                    // removeDeletedAcsProjectData.
                    val mappedAcsProjects = when (acsProjects) {
                        is RemoteData.Success -> RemoteData.Success(
                            acsProjects.data.map { buildProject ->
                                buildProject.toDomain()
                            }
                        )
                        is RemoteData.Failure -> RemoteData.Failure(acsProjects.e)
                        is RemoteData.Loading -> RemoteData.Loading()
                        is RemoteData.NotAsked -> RemoteData.NotAsked()
                    }
                    projectRepository.removeDeletedAcsProjectData(oldAcsProjects, mappedAcsProjects)

                    ProjectsDownloader(app).let { downloader ->
                        val allAcsProjects = acsProjects.getOrDefault(emptyList())
                        // A project is refreshed only if preferences mark its uid string as stored
                        // on the device.
                        val onDeviceAcsProjects = allAcsProjects.filter { project ->
                            app.appComponent.preferences.isProjectOnDevice(
                                project.pgfProjectModel.uid.uidString
                            )
                        }
                        onDeviceAcsProjects.forEach { project ->
                            downloader.syncSyncStatus(project.pgfProjectModel.uid, isBackground)
                        }
                    }
                }
                // Whether a status is terminal is decided by isCompleted(). The flag is released
                // before the finish callback runs, so a runner started from that callback can take
                // it.
                if (status.isCompleted()) {
                    setGlobalSyncCompleted()
                    onFinishGlobalSync?.invoke()
                }
            }
        } else {
            Timber.i("Global sync currently running, skipping global sync")
            onStartGlobalSync?.invoke()
            onFinishGlobalSync?.invoke()
        }
    }

    private fun setGlobalSyncCompleted() {
        // compareAndSet(true, false) resets the flag only while it is set.
        isGlobalSyncRunning.compareAndSet(true, false)
    }

    companion object {
        private val isGlobalSyncRunning: AtomicBoolean = AtomicBoolean(false)
    }
}
