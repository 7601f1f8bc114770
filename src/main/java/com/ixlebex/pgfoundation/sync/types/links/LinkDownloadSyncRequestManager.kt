/*
 * Configures the link download request. It points the shared download-sync request handling at the
 * project's links sync endpoint on the CAPI host. It keeps its sync token in the repository's
 * internal download sync state store.
 */
package com.ixlebex.pgfoundation.sync.types.links

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.models.OperationDataFactory
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadTask
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncUnderscoreTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncStateSyncRequestManager
import com.ixlebex.pgfoundation.sync_internal.sync.ReferenceSyncStateSerialization

internal class LinkDownloadSyncRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository
): DownloadSyncStateSyncRequestManager<SyncUnderscoreTokenSyncStatePayload>(
    repository.internalDownloadSyncStateRepository
) {
    override val syncStateSerialization = ReferenceSyncStateSerialization
    override val path = "v2/projects/$projectUid/links/sync"
    override val host = APIHost.CAPI

    /**
     * Tagged as a REFERENCE download task rather than a link-specific one, matching the reference
     * serialization used for its state.
     */
    override fun operationData() = OperationDataFactory.newInstance(DownloadTask.REFERENCE)
}
