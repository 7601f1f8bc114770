/*
 * Describes the POST request for one correspondence download-sync page. The URL is built from the
 * CorrSync path, and the body carries the stored sync token. The base class reads that state
 * through the project's download-sync-state repository, using the serialization from the CorrSync.
 */
package com.ixlebex.pgfoundation.sync.types.correspondence

import com.ixlebex.pgfoundation.domain.utility.OperationData
import com.ixlebex.pgfoundation.models.OperationDataFactory
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadTask
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenQueryParamSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncStateSyncRequestManager
import com.ixlebex.pgfoundation.util_internal.PG_JSON

import kotlinx.serialization.serializer

internal class CorrespondenceDownloadSyncRequestManager<
    Type : Any,
    Key : Any,
    Json : Any
>(
    type: CorrSync<Type, Key, Json>,
    private val downloadTask: DownloadTask,
    repository: ProjectObjectRepository,
    environment: ForgeAPIEnvironment
) : DownloadSyncStateSyncRequestManager<SyncTokenQueryParamSyncStatePayload>(
    repository.internalDownloadSyncStateRepository
) {
    override val syncStateSerialization: DownloadSyncStateSerialization<SyncTokenQueryParamSyncStatePayload> =
        type.syncSerialization

    // Example: with service suffix S and the threads config for project P, this gives
    // /construction/correspondenceS/v1/projects/P/sync/threads.
    override val path: String =
        "/construction/correspondence${environment.serviceSuffix}/v1/${type.path}"

    override val host = APIHost.FORGE

    override val requestMethod = Request.Method.POST

    // A stored state is encoded as the body; a missing state is sent as an empty JSON object.
    override fun requestBody(state: SyncTokenQueryParamSyncStatePayload?): String? =
        state?.let {
            PG_JSON.encodeToString(serializer<SyncTokenQueryParamSyncStatePayload>(), it)
        } ?: "{}"

    // A new OperationData is built from the download task on each call.
    override fun operationData(): OperationData = OperationDataFactory.newInstance(downloadTask)
}
