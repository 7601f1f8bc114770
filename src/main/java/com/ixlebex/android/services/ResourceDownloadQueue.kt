/*
 * Picks the next resource download to run and marks it as claimed in the database. Requests from
 * prioritizeResource come first, newest first. After them comes an in-memory batch of pending
 * rows, refilled 16 at a time from the active project or else from any project, with the metered
 * state of the network passed along. The claiming getter and every method that changes the queues
 * hold the same instance lock, so claims and clears never interleave.
 */
package com.ixlebex.android.services

import android.net.ConnectivityManager
import android.text.TextUtils
import android.util.Pair
import androidx.annotation.VisibleForTesting
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.activities.BackgroundResourceActivity
import com.ixlebex.android.dmodel.ResourceDownload
import com.ixlebex.android.dmodel.mapper.CrudMapper
import com.ixlebex.android.dmodel.mapper.query.BasicConjunction
import com.ixlebex.android.dmodel.mapper.query.BasicSelection
import com.ixlebex.android.dmodel.mapper.query.SqlQuery
import com.ixlebex.android.io.filesystem.FileSystem
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.LinkedBlockingDeque
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import javax.inject.Inject

class ResourceDownloadQueue @Inject constructor(private val app: IxleBexApp, private val connectivityManager: ConnectivityManager) {

    /**
     * Each read claims an item and writes to the database, so reading it twice claims two
     * downloads; null means nothing is ready.
     */
    @get:Synchronized
    internal val nextResource: ResourceDownload?
        get() {
            var pendingDownload: Pair<ResourceDownload, Boolean>? = getPriorityResourceDownload()
            var nextItem = pendingDownload?.first
            val isDownloadFromMemory = pendingDownload?.second ?: false

            if (nextItem == null) {
                nextItem = pendingResources.poll()
            }
            // Example: with the batch empty and activeProjectUid "p1", up to 16 rows of p1 are
            // loaded and the first is taken; the rest serve the next reads.
            if (nextItem == null && !TextUtils.isEmpty(activeProjectUid)) {
                pendingResources.addAll(resourceDownloadDao.fetchByProjectUid(
                        activeProjectUid, connectivityManager.isActiveNetworkMetered,
                        BATCH_RESOURCE_COUNT.toLong()
                ))
                nextItem = pendingResources.poll()
            }
            if (nextItem == null) {
                pendingResources.addAll(resourceDownloadDao.fetchReadyForDownloadItems(
                        connectivityManager.isActiveNetworkMetered,
                        BATCH_RESOURCE_COUNT.toLong()
                ))
                nextItem = pendingResources.poll()
            }

            // status 0 is pending, 1 is downloading
            if (nextItem != null && nextItem.status == 0) {
                nextItem.status = 1
                if (isDownloadFromMemory) {
                    // A memory-only item gets its row now, and the new id is stored on it for
                    // later status updates.
                    val downloadId = resourceDownloadDao.insert(nextItem)
                    nextItem.assignId(downloadId)
                } else {
                    resourceDownloadDao.updateStatusToDownloading(nextItem.id)
                }
            }
            return nextItem
        }

    // The second value is true when the download exists only in memory, so that it gets inserted into the DB when claimed
    private fun getPriorityResourceDownload(): Pair<ResourceDownload, Boolean>? {
        // pollLast takes the newest request, since prioritizeResource appends to the tail:
        // prioritize A, then B, and B is served first.
        while (!priorityResources.isEmpty()) {
            val requestedDownload = priorityResources.pollLast()
            val pendingDownload = resourceDownloadDao.fetchByUidAndType(
                    requestedDownload.resourceUid,
                    requestedDownload.resourceType
            )

            // An item that is neither in the database nor on disk is downloaded from memory; if
            // the file already exists, the request is dropped and the loop moves on.
            if (pendingDownload == null) {
                if (!fileSystem.getLocalFile(requestedDownload.toFileItem()!!).exists()) {
                    return Pair(requestedDownload, true)
                }
            } else if (pendingDownload.status == 0) {
                return Pair(pendingDownload, false)
            }
        }
        return null
    }

    @VisibleForTesting
    internal val priorityResources = LinkedBlockingDeque<ResourceDownload>()
    private var pendingResources = ConcurrentLinkedQueue<ResourceDownload>()
    /**
     * Empty means no active project, which makes nextResource skip the per-project batch.
     */
    internal var activeProjectUid = ""
    private val fileSystem = FileSystem(app)
    private val resourceDownloadDao = app.daoFactory.resourceDownloadDao

    /**
     * contains relies on ResourceDownload equality, so a request equal to one already waiting is
     * not added twice.
     */
    @Synchronized
    internal fun prioritizeResource(priorityResource: ResourceDownload) {
        //make sure that priorityResource is NOT already in the list
        if (!priorityResources.contains(priorityResource)) {
            priorityResources.add(priorityResource)
            // if the priority is in the pending queue, find and remove it. It is served from the
            // priority queue instead.
            pendingResources.remove(priorityResource)
        }
    }

    @Synchronized
    fun setActiveProjectUid(projectUid: String) {
        // Switching project drops both queues and resets the last-notified project, so the prompt
        // below can fire for the new project.
        if (projectUid != activeProjectUid) {
            priorityResources.clear()
            pendingResources.clear()
            app.preferences.lastProjectBackgroundResourceNotification = ""
        }
        activeProjectUid = projectUid

        // Skipped once this project has triggered the prompt, so the prompt shows at most once
        // while the project stays selected.
        if (projectUid != app.preferences.lastProjectBackgroundResourceNotification) {
            if (connectivityManager.isActiveNetworkMetered) {
                val crudMapper = CrudMapper(app, ResourceDownload.EMPTY)
                // Counts this project's rows with priority_level 5 on the io scheduler and handles
                // the result on the main thread.
                val unstarredWithLowPriorityCountQuery = SqlQuery.withWhere(
                        BasicConjunction.and(
                                BasicSelection.`is`("project_uid", activeProjectUid),
                                BasicSelection.`is`("priority_level", 5L)
                        )
                )

                Observable.fromCallable { crudMapper.count(unstarredWithLowPriorityCountQuery) }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { unstarredWithLowPriorityCount ->
                            if (unstarredWithLowPriorityCount > 0 && app.isForeground) {
                                app.preferences.lastProjectBackgroundResourceNotification = activeProjectUid
                                app.startActivity(BackgroundResourceActivity.getLaunchIntent(app, activeProjectUid))
                            }
                        }
            }
        }
    }


    @Synchronized
    internal fun clearProject(projectUid: String) {
        // Keeps only items whose project uid is set and differs from projectUid, so [a(p1), b(p2),
        // c(null)] cleared for "p1" leaves [b]; the priority queue is left as is.
        val oldPedingQueue = pendingResources
        pendingResources = ConcurrentLinkedQueue()
        for (resourceDownload in oldPedingQueue) {
            if (resourceDownload.projectUid != null && resourceDownload.projectUid != projectUid) {
                pendingResources.add(resourceDownload)
            }
        }
    }

    @Synchronized
    internal fun clearAll() {
        // activeProjectUid is kept, so the next claim can refill from the same project.
        pendingResources.clear()
        priorityResources.clear()
    }

    companion object {
        private const val BATCH_RESOURCE_COUNT = 16
    }
}
