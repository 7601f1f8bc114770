/*
 * Coordinates per-project binary downloaders so that downloads from the open project take priority
 * over the others. When no project is open and no sync is running, every on-device project may
 * download. The shared state is the open project, a count of running syncs, a cancel flag and the
 * on-device set. Lifecycle callbacks change that state under one lock. They then stop or restart
 * downloaders outside the lock, through the provider, which may return null for a project. Null
 * means that project is skipped.
 */
package com.ixlebex.pgfoundation.brd

import co.touchlab.stately.concurrency.AtomicBoolean
import co.touchlab.stately.concurrency.value
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.LogLevel
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.feature.binarydata.project.TotalStorageSize
import com.ixlebex.pgfoundation.util_internal.CoroutineWorker
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.runBlocking

class BrdManagerImpl(
    private val brdProvider: (ProjectUid) -> BinaryResourceDownloader?
) : BrdManager, BrdManagerProjectSyncActions {

    /**
     * Guards compound decisions that read several of the fields below together, since each atomic
     * alone cannot keep them consistent; log reads them without it.
     */
    private val stateLock = ReentrantLock()
    /**
     * Null means no project is open; while set, the other on-device projects' downloads are
     * stopped.
     */
    private val openProjectUid = AtomicReference<ProjectUid?>(null)
    /**
     * Counts overlapping syncs: raised by onBeginSync, lowered by onSyncComplete and clamped at
     * zero, reset by onLogout.
     */
    private val performingSync = AtomicInteger(0)
    /**
     * True only during onCancelProjectSync, making restartOnDeviceBinaryDownloads return early.
     */
    private val cancelSyncInProgress = AtomicBoolean(false)
    /**
     * An immutable set replaced whole on each change, so readers outside the lock see a consistent
     * snapshot.
     */
    private val onDeviceProjectSet = AtomicReference(setOf<ProjectUid>())

    /**
     * Always drops the project from the on-device set. It returns the remaining projects to
     * restart only if the project was open and no sync runs. Example: set {A,B}, A open, no sync
     * gives [B]; otherwise it returns null.
     */
    private fun removeCurrentOpenProject(projectUid: ProjectUid): Iterable<ProjectUid>? {
        log(LogLevel.INFO, "removeCurrentOpenProject projectUid: $projectUid")

        return stateLock.withLock {
            onDeviceProjectSet.value = onDeviceProjectSet.value - projectUid
            if (projectUid == openProjectUid.value && performingSync.value == 0) {
                log(LogLevel.INFO, "removeCurrentOpenProject, removing the currently open project projectUid: $projectUid")
                openProjectUid.value = null
                return onDeviceProjectSet.value.filter { it != projectUid }
            }
            return null
        }
    }


    /**
     * Only the first sync, with no project open, stops every on-device download, on
     * CoroutineWorker and outside the lock. Example: count 0, nothing open, set {A,B} stops A and
     * B and the count becomes 1. An overlapping second sync only raises it to 2.
     */
    override fun onBeginSync(projectUid: ProjectUid) {
        log(LogLevel.INFO, "onBeginSync projectUid: $projectUid")
        brdProvider(projectUid)?.onBeginSync()

        var projectsToCancel: Iterable<ProjectUid>? = null
        stateLock.withLock {
            if (performingSync.value == 0 && openProjectUid.value == null) {
                log(LogLevel.INFO, "onBeginSync projectUid: $projectUid, canceling downloads")
                projectsToCancel = onDeviceProjectSet.value
            }
            performingSync.incrementAndGet()
        }

        projectsToCancel?.let { projects ->
            CoroutineWorker.execute {
                stopDownloads(projects)
            }
        }
    }

    /**
     * Marks the project open and stops all others synchronously before starting its own queue, so
     * only it downloads afterwards.
     */
    override fun onProjectOpen(projectUid: ProjectUid) {
        log(LogLevel.INFO, "onProjectOpen projectUid: $projectUid")
        var projectsToCancel: Iterable<ProjectUid>? = null
        stateLock.withLock {
            openProjectUid.value = projectUid
            onDeviceProjectSet.value = onDeviceProjectSet.value + projectUid
            projectsToCancel = onDeviceProjectSet.value.filter { it != projectUid }
        }
        runBlocking {
            projectsToCancel?.let { projects ->
                stopDownloads(projects)
            }
        }
        brdProvider(projectUid)?.run {
            downloadQueuedBinaries()
            aggregateStatusesDidChange()
        }
    }

    /**
     * Lowers the sync count without going below zero. If no project is open, it restarts all
     * on-device projects, including this one, without checking the count again.
     */
    override fun onSyncComplete(projectUid: ProjectUid) {
        log(LogLevel.INFO, "onSyncComplete projectUid: $projectUid")
        var projectsToStartDownloads: Iterable<ProjectUid>? = null
        stateLock.withLock {
            if (performingSync.decrementAndGet() < 0) {
                performingSync.value = 0
            }

            onDeviceProjectSet.value = onDeviceProjectSet.value + projectUid
            if (openProjectUid.value == null) {
                projectsToStartDownloads = onDeviceProjectSet.value
            }
        }

        // Failed and canceled items go back to pending before any restart, so they are queued
        // again.
        brdProvider(projectUid)?.resetFailedAndCanceledToPending()

        projectsToStartDownloads?.let {
            restartDownloads(it)
        }
    }

    /**
     * Skipped while a cancel runs or any sync is counted. Only the open project restarts, or every
     * on-device project if none is open.
     */
    override fun restartOnDeviceBinaryDownloads() {
        if (cancelSyncInProgress.value) {
            Logging.log(LogLevel.INFO, TAG, "Can't restart while in cancelation")
            return
        }

        log(LogLevel.INFO, "restartOnDeviceBinaryDownloads")
        var projectsToStartDownloads: Iterable<ProjectUid>? = null
        stateLock.withLock {
            if (performingSync.value == 0) {
                projectsToStartDownloads = (openProjectUid.value?.let { setOf(it) }) ?: onDeviceProjectSet.value
            }
        }

        projectsToStartDownloads?.let { uids ->
            uids.forEach { uid ->
                brdProvider(uid)?.takeIf {
                    it.binaryDownloadOptionHelper.isProjectTypeEligibleForBinaryDownloadOptionManagementV2()
                }?.let {
                    it.binaryDownloadOptionHelper.prepareEligibleBinariesForDownloading()
                }
            }
            restartDownloads(uids)
        }
    }

    /**
     * Replaces the open project and on-device set wholesale, adding the open project to the set;
     * toSet collapses duplicates. It neither starts nor stops downloads.
     */
    override fun updateOnDeviceProjects(currentlyOpenProject: ProjectUid?, onDeviceProjects: List<ProjectUid>) {
        log(LogLevel.INFO, "updateOnDeviceProjects currentlyOpenProject: $currentlyOpenProject, onDeviceProjects: $onDeviceProjects")
        stateLock.withLock {
            openProjectUid.value = currentlyOpenProject
            onDeviceProjectSet.value =
                if (currentlyOpenProject != null) {
                    onDeviceProjects + currentlyOpenProject
                } else {
                    onDeviceProjects
                }.toSet()
        }
    }


    /**
     * Prefixes each message with the on-device count and open project, read without the lock, so
     * they may lag a change in progress.
     */
    internal fun log(logLevel: LogLevel, message: String) {
        val openProjectUuid =
            openProjectUid.value?.uidString ?: "no project"
        val output = "${onDeviceProjectSet.value.size} on device, $openProjectUuid open: $message"
        Logging.log(logLevel, TAG, output)
    }

    internal fun getBrd(projectUid: ProjectUid):
        BinaryResourceDownloader? {
        return brdProvider(projectUid)
    }

    /**
     * Resets all state, including the sync count, then stops every project that was on device,
     * using a snapshot taken under the lock.
     */
    override fun onLogout() {
        runBlocking {
            log(LogLevel.INFO, "onLogout")

            var projectsToCancel: Iterable<ProjectUid> = setOf()
            stateLock.withLock {
                performingSync.value = 0
                openProjectUid.value = null
                projectsToCancel = onDeviceProjectSet.value
                onDeviceProjectSet.value = setOf()
            }

            stopDownloads(projectsToCancel)
        }
    }

    /**
     * If the removed project was open and no sync runs, the others restart; the passed-in
     * downloader, not the provider's, is then stopped.
     */
    fun onRemoveProject(projectUid: ProjectUid,
        binaryResourceDownloader: BinaryResourceDownloader?) {

        runBlocking {
            log(LogLevel.INFO, "onRemoveProject projectUid: $projectUid")

            val projectsToStartDownloads = removeCurrentOpenProject(projectUid)
            projectsToStartDownloads?.let(::restartDownloads)
            binaryResourceDownloader?.stopDownloads()
        }
    }

    /**
     * Restarts every other on-device project from an unlocked read. It then stops and cancels this
     * project's downloads, leaving the sync count unchanged.
     */
    override fun onCancelProjectSync(projectUid: ProjectUid) {
        runBlocking {
            cancelSyncInProgress.value = true
            log(LogLevel.INFO, "onCancelProject projectUid: $projectUid")

            restartDownloads(onDeviceProjectSet.value - projectUid)

            brdProvider(projectUid)?.run {
                stopDownloads()
                cancelAllDownloads()
            }
            cancelSyncInProgress.value = false
        }
    }

    /**
     * Resets this project's items, then goes through the gated restart, so nothing starts while a
     * sync runs or another project is open.
     */
    override fun restartBinaryDownloads(projectUid: ProjectUid) {
        brdProvider(projectUid)?.resetFailedAndCanceledToPending()
        restartOnDeviceBinaryDownloads()
    }

    /**
     * Stops each project except the one given; a null except stops them all.
     */
    private suspend fun stopDownloads(onDeviceProjects: Iterable<ProjectUid>, except: ProjectUid? = null) {
        onDeviceProjects.filter { projectUid ->
            projectUid != except
        }
        .forEach { projectUid ->
            brdProvider(projectUid)?.stopDownloads()
        }
    }

    /**
     * Runs on CoroutineWorker. When the finished project is the open one, it stops being open. The
     * other on-device projects restart only if no sync is counted; this project is not restarted
     * here.
     */
    internal fun didFinishProcessing(projectUid: ProjectUid) {
        log(LogLevel.INFO, "didFinishProcessing projectUid: $projectUid")
        CoroutineWorker.execute {
            // Clear currently opened project, allow others to download
            var projectsToRestart: Iterable<ProjectUid>? = null
            val uid = projectUid
            stateLock.withLock {
                if (openProjectUid.value == uid) {
                    log(LogLevel.INFO, "didFinishProcessing for open project: $uid")
                    openProjectUid.value = null
                    if (performingSync.value == 0) {
                        projectsToRestart = onDeviceProjectSet.value.filter { projectUid -> projectUid != uid }
                    }
                }
            }

            projectsToRestart?.let(::restartDownloads)
        }
    }


    private fun restartDownloads(projects: Iterable<ProjectUid>) {
        projects.forEach { projectUid ->
            restartDownloads(projectUid)
        }
    }

    /**
     * Restarting means asking the project's downloader to download its queued binaries.
     */
    private fun restartDownloads(projectUid: ProjectUid) {
        brdProvider(projectUid)?.downloadQueuedBinaries()
    }

    override fun prioritizeBinaryDownload(
        projectUid: ProjectUid,
        type: BinaryType,
        ownerUid: String,
        shouldDownloadDisabled: Boolean
    ) {
        brdProvider(projectUid)?.prioritizeDownload(type, ownerUid, shouldDownloadDisabled)
    }

    /**
     * Defaults to false when the project has no downloader.
     */
    override fun isBinaryPrioritized(projectUid: ProjectUid, ownerUid: String): Boolean {
        return brdProvider(projectUid)?.isBinaryPrioritized(ownerUid) ?: false
    }

    override fun projectTotalStorageSize(projectUid: ProjectUid): Double {
        // Yields 0.0 when the project has no downloader or repository.
        return brdProvider(projectUid)?.binaryDataRepository?.totalStorageSize() ?: 0.0
    }

    /**
     * Null when the project has no downloader or repository.
     */
    override fun projectTotalStorageSizeQuery(projectUid: ProjectUid): OneQuery<TotalStorageSize>? =
        brdProvider(projectUid)?.let { brd ->
            brd.binaryDataRepository?.let { repository ->
                repository.totalStorageSizeQuery()
            }
        }

    private companion object {
        const val TAG = "BrdManagerImpl"
    }
}
