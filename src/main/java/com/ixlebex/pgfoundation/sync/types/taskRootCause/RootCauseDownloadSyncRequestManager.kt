/*
 * Configures the download request for one project's root cause sync. It points at that project's
 * root cause sync endpoint on the CAPI host and tags the operation with the ROOT_CAUSE download
 * task. The companion object supplies the serializer that stores and restores the sync token under
 * the ROOT_CAUSE key. The base class gets the internal download sync state repository, so the
 * saved state lasts there between runs.
 */
package com.ixlebex.pgfoundation.sync.types.taskRootCause

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.domain.utility.OperationData
import com.ixlebex.pgfoundation.models.OperationDataFactory
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadTask
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncStateSyncRequestManager

import kotlinx.serialization.KSerializer

internal class RootCauseDownloadSyncRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository
) : DownloadSyncStateSyncRequestManager<RootCauseSyncStatePayload>(repository.internalDownloadSyncStateRepository) {

    override val path: String = "/projects/${projectUid}/root_causes_/sync"
    override val host: APIHost = APIHost.CAPI
    /**
     * The companion object itself is used here, so the base class uses the key and serializer that
     * it declares.
     */
    override val syncStateSerialization = RootCauseDownloadSyncRequestManager
    override fun operationData(): OperationData {
        return OperationDataFactory.newInstance(DownloadTask.ROOT_CAUSE)
    }

    companion object: DownloadSyncStateSerialization<RootCauseSyncStatePayload> {
        override val syncStateKey: DownloadSyncStateKey = DownloadSyncStateKey.ROOT_CAUSE
        override val serializer: KSerializer<RootCauseSyncStatePayload> = RootCauseSyncStatePayload.serializer()
    }
}
