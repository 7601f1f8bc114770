/*
 * Describes how the older submittals sync request is addressed and how its state is stored.
 * Requests go to the CAPI host on a project-scoped path. The state is kept in the repository's
 * internal download sync state repository under the SUBMITTALS key and encoded as
 * SubmittalSyncStatePayload.
 */
package com.ixlebex.pgfoundation.sync.types.submittals

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.domain.utility.OperationData
import com.ixlebex.pgfoundation.models.OperationDataFactory
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadTask
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncStateSyncRequestManager

internal class SubmittalDownloadSyncRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository
) : DownloadSyncStateSyncRequestManager<SubmittalSyncStatePayload>(repository.internalDownloadSyncStateRepository) {

    /**
     * The companion object serves as the serialization, so every instance shares one key and one
     * serializer.
     */
    override val syncStateSerialization = Companion

    /**
     * The path is built once at construction, using projectUid's string form.
     */
    override val path = "/projects/$projectUid/submittals_/sync"

    override val host: APIHost = APIHost.CAPI

    /**
     * A new OperationData tagged with DownloadTask.SUBMITTALS is created on each call.
     */
    override fun operationData(): OperationData =
        OperationDataFactory.newInstance(DownloadTask.SUBMITTALS)

    companion object : DownloadSyncStateSerialization<SubmittalSyncStatePayload> {
        // This getter always returns the same constant, so stored submittal state is always found
        // under a single key.
        override val syncStateKey: DownloadSyncStateKey
            get() = DownloadSyncStateKey.SUBMITTALS

        override val serializer = SubmittalSyncStatePayload.serializer()
    }
}
