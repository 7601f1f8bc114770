package com.ixlebex.pgfoundation.sync_internal.repositories

import co.touchlab.stately.concurrency.AtomicBoolean
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain_internal.interfaces.DownloadSyncStatePayload
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.repositories.ProjectScopedRepository
import com.ixlebex.pgfoundation.sync.SyncDoneListener
import com.ixlebex.pgfoundation.sync.operations.SyncOperationResponse
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncOperation
import com.ixlebex.pgfoundation.util_internal.CoroutineWorker
import com.ixlebex.pgfoundation.util_internal.native_.WeakReference
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.Dispatchers

/**
 * This is a helper base class that implements sync request queuing logic and
 * queue dispatching.
 *
 * The sync request queue mechanism is meant to avoid duplicated network requests —
 * when the client fires a certain number of sync requests close to each other,
 * the repository only dispatches a representative request to the server, queues all
 * other requests in a dictionary data structure and responds to them once the
 * server response has been processed.
 *
 * Two sync requests are considered similar if `getRequestResourceId` call
 * on their respective `DownloadSyncStatePayload`-typed objects returns the same result.
 */
internal abstract class OnlineSyncRepository<DBItem, SyncStatePayload : DownloadSyncStatePayload, Response, Repository>(
    projectUid: ProjectUid,
    protected val network: Network
) : ProjectScopedRepository<DBItem>(projectUid) {
    /**
     * Builds a download sync operation based on the overall SyncStatePayload.
     *
     * Returns null when there is no download sync operation available.
     */
    protected abstract fun getDownloadSyncOperation(
        syncState: SyncStatePayload
    ): DownloadSyncOperation<SyncStatePayload, Response, Repository>?

    /**
     * Extract the request resource identifier to be used in similarity calculation
     * of the request-response caching mechanism.
     */
    protected abstract fun getRequestResourceId(syncState: SyncStatePayload): String

    /**
     * Guards every copy-then-set on the two maps and the isSyncing hand-off; the atomic references
     * alone would not make those steps atomic.
     */
    private val lock = ReentrantLock()
    private val syncListeners =
        AtomicReference<Map<String, List<WeakReference<SyncDoneListener>>>>(emptyMap())

    private val isSyncing = AtomicBoolean(false)

    private val pendingSyncRequests = AtomicReference<Map<String, SyncStatePayload>>(emptyMap())

    protected fun sync(syncState: SyncStatePayload, onResult: SyncDoneListener) {
        // Keep the listener in a weak reference
        // and allow the context to go away
        val listener = WeakReference(onResult)

        // The return above exits sync() itself, which works because withLock is inline.
        val syncRequestResourceId = lock.withLock {
            // Extract the request resource identifier
            val requestResourceId = getRequestResourceId(syncState)

            // Listeners for one resource id pile up, so every caller gets notified when the single
            // shared request finishes.
            val listeners = syncListeners.get()[requestResourceId]?.toMutableList() ?: mutableListOf()
            listeners.add(listener)
            syncListeners.set(syncListeners.get().toMutableMap().also {
                it[requestResourceId] = listeners
            })

            // Only the first payload per resource id is kept; later callers with the same id get
            // the result of that first payload.
            pendingSyncRequests.get().let {
                // If there is no other request with an identical
                // request resource identifier waiting in line,
                // add this request to the queue
                if (!it.containsKey(requestResourceId)) {
                    pendingSyncRequests.set(it.toMutableMap().apply { put(requestResourceId, syncState) })
                }
            }

            // Only one dispatch loop runs at a time. This sits under the same lock as the flag
            // reset below, so a queued request is never left without a loop.
            if (!isSyncing.compareAndSet(expected = false, new = true)) {
                // There already exists a request dispatch queue,
                // so the newly queued sync state should
                // be picked up by that loop.
                return
            }

            requestResourceId
        }

        var currentSyncRequestResourceId = syncRequestResourceId
        var currentSyncState = syncState
        var keepSyncing = true
        CoroutineWorker.execute {
            CoroutineWorker.withContext(Dispatchers.IO) {
                do {
                    val syncDownloadRequest = getDownloadSyncOperation(
                        currentSyncState
                    )
                    // A null operation sends no request, but the listeners below are still called,
                    // with a null error.
                    val syncResponse = syncDownloadRequest?.sync()

                    // Listeners are taken and removed under the lock but called outside it, so a
                    // callback that calls sync() again starts a fresh entry and does not deadlock.
                    val currentListeners = lock.withLock {
                        // Grab the previously stored listeners, if any, for the **last** request
                        val listeners = syncListeners.get()[currentSyncRequestResourceId].orEmpty()
                        // Clean up after this listeners routine
                        syncListeners.set(syncListeners.get().toMutableMap().apply {
                            remove(currentSyncRequestResourceId)
                        })

                        // Remove the processed request from
                        // the pending requests list
                        pendingSyncRequests.set(pendingSyncRequests.get().toMutableMap().apply {
                            remove(currentSyncRequestResourceId)
                        })

                        // Grab an iterator for traversal
                        val iter = pendingSyncRequests.get().iterator()

                        // If there is a pending sync request,
                        // send it to the server
                        if (iter.hasNext()) {
                            // The maps are copies made by toMutableMap, which keep insertion
                            // order, so the oldest pending request goes next.
                            iter.next().let {
                                currentSyncRequestResourceId = it.key
                                currentSyncState = it.value
                            }
                        } else {
                            // Cleared only once no requests are pending, so sync() can then start
                            // a new loop.
                            isSyncing.value = false
                            keepSyncing = false
                        }
                        listeners
                    }

                    // Any response that is not an Error, including null, is reported as success.
                    val error = (syncResponse as? SyncOperationResponse.Error)?.error

                    // Call the listeners to acknowledge that fetch is done with whatever
                    // error (or lack thereof) it might carry
                    for (weakRef in currentListeners) {
                        // Listeners whose owners were already collected are skipped.
                        weakRef.get()?.onSyncDone(error)
                    }
                } while (keepSyncing)
            }
        }
    }
}
