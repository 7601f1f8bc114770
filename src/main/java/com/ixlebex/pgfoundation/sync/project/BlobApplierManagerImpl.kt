/*
 * Drains the project's queued sync blobs oldest first, applies each through the BlobApplier mapped
 * to its blob name, and returns one result per blob. The oldest blob chooses the applier. That
 * applier then gets every queued blob of the same identifier, between onSyncStarted and
 * onSyncFinished. The first exception ends the run, reverts the repository's sync state and
 * deletes all queued blobs.
 */
package com.ixlebex.pgfoundation.sync.project

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.LogLevel
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.feature.sync.ProjectSyncBlobType
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.ProjectSyncBlobsRepository
import com.ixlebex.pgfoundation.sync_internal.sync.SyncStatePersistence
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier

class BlobApplierManagerImpl(
    private val projectUid: ProjectUid,
    private val projectSyncBlobsRepository: ProjectSyncBlobsRepository,
    private val syncStatePersistence: SyncStatePersistence,
    private val blobAppliers: Map<BlobIdentifier, BlobApplier<*>>
): BlobApplierManager {
    private val tag = "BlobApplierManager"

    override fun hasBlobsToApply(): Boolean {
        return projectSyncBlobsRepository.hasBlobs().single()
    }

    /**
     * Runs the whole drain synchronously, then passes the results to the callback if one is given.
     */
    override fun applyBlobs(callback: ((List<BlobApplierResult>) -> Unit)?) {
        val result = applyBlobs()
        callback?.invoke(result)
    }

    private fun applyBlobs(): List<BlobApplierResult> {
        var oldestBlob = projectSyncBlobsRepository.fetchOldestOne().maybe()
        val blobResults = mutableListOf<BlobApplierResult>()
        var shouldRevertSyncState = false

        // Example: a queue of A1 (Page), A2 (Success) and B1 (Page), with no applier for B, gives
        // Success A, Success A, Error B, followed by a revert and deleteAll.
        while (oldestBlob != null && !shouldRevertSyncState) {
            val batchBlobName = oldestBlob.blobName
            try {
                // An unknown name or a missing applier throws here, so it is reported as an Error
                // like any applier failure.
                val blobIdentifier = BlobIdentifier.valueOf(oldestBlob.blobName)
                val blobApplier = blobAppliers[blobIdentifier]

                if (blobApplier == null) {
                    throw BlobApplierNotFoundException(oldestBlob.blobName)
                } else {
                    blobApplier.onSyncStarted()
                    while (oldestBlob != null) {
                        when (oldestBlob.type.enumValue()) {
                            ProjectSyncBlobType.Page, null ->
                                blobApplier.applyBlob(oldestBlob)
                            ProjectSyncBlobType.Success ->
                                blobApplier.onSyncSuccess()
                            else -> { /* no-op */ }
                        }

                        // Every handled blob is deleted and counted as Success, including
                        // Success-type blobs and unrecognised types.
                        projectSyncBlobsRepository.delete(oldestBlob.id)
                        blobResults.add(BlobApplierResult.Success(oldestBlob.blobName))
                        oldestBlob = projectSyncBlobsRepository.fetchOldestByIdentifier(blobIdentifier).maybe()
                    }

                    blobApplier.onSyncFinished()
                }
            } catch (e: Exception) {
                // If onSyncFinished throws, oldestBlob is already null, so the name captured at
                // the start of the batch is reported instead.
                blobResults.add(BlobApplierResult.Error(oldestBlob?.blobName ?: batchBlobName, e))
                shouldRevertSyncState = true
            }
            oldestBlob = projectSyncBlobsRepository.fetchOldestOne().maybe()
        }

        if (shouldRevertSyncState) {
            try {
                projectSyncBlobsRepository.revertToOldestSyncState()
            } catch (e: Exception) {
                Logging.log(LogLevel.ERROR, tag, "Error while reverting sync state to older versions", e)
            }
            // Runs even when the revert fails, since that failure is only logged, so no queued
            // blob survives a failed run.
            projectSyncBlobsRepository.deleteAll()
        }

        return blobResults
    }
}
