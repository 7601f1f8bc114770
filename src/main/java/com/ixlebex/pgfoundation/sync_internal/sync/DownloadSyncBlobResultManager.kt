/*
 * Result manager whose lifecycle callbacks follow the same IN_PROJECT_SYNC flag as the saver it
 * inherits.
 */
package com.ixlebex.pgfoundation.sync_internal.sync

import com.ixlebex.pgfoundation.domain_internal.interfaces.DownloadSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier

internal abstract class DownloadSyncBlobResultManager< Response,
        SyncStatePayload : DownloadSyncStatePayload,
        Repository,
        Applier : BlobApplier<Response>>(
        override val objectRepository: Repository,
): DownloadSyncResultManagerBase<Response, SyncStatePayload, Repository>,
    BlobResponseSaver<Response, SyncStatePayload, Applier>
{
    /**
     * On success the blob entry is marked in the repository, or the applier is told directly.
     */
    override fun onSyncSuccess() {
        if (isInProjectSyncEnabled) {
            projectSyncBlobsRepository.upsertSuccess(blobIdentifier)
        } else {
            blobApplier.onSyncSuccess()
        }
    }

    /**
     * Completion and start reach the applier only when in-project sync is off; with it on, both
     * calls do nothing here.
     */
    override fun onSyncCompleted() {
        if (!isInProjectSyncEnabled) blobApplier.onSyncFinished()
    }

    override fun onSyncStarted() {
        if (!isInProjectSyncEnabled) blobApplier.onSyncStarted()
    }
}
