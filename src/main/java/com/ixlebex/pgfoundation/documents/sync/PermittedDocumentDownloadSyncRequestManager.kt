/*
 * Builds the POST request to the FORGE host that downloads the permitted documents of one project.
 * The stored sync state is held in the repository's `internalDownloadSyncStateRepository`, which
 * is handed to the base class, and its serialization is set to
 * `PermittedDocumentSyncStateSerialization`. The request body carries the stored
 * `SyncTokenSyncStatePayload` encoded with `PG_JSON`.
 */
package com.ixlebex.pgfoundation.documents.sync

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.utility.OperationData
import com.ixlebex.pgfoundation.models.OperationDataFactory
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadTask
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncStateSyncRequestManager
import com.ixlebex.pgfoundation.sync_internal.sync.PermittedDocumentSyncStateSerialization
import com.ixlebex.pgfoundation.util_internal.PG_JSON

import kotlinx.serialization.serializer

internal class PermittedDocumentDownloadSyncRequestManager(
        projectUid: ProjectUid,
        repository: ProjectObjectRepository,
        environment: ForgeAPIEnvironment,
) : DownloadSyncStateSyncRequestManager<SyncTokenSyncStatePayload>(repository.internalDownloadSyncStateRepository) {

    override val syncStateSerialization: PermittedDocumentSyncStateSerialization =
            PermittedDocumentSyncStateSerialization

    /**
     * The path embeds the environment's service suffix and the project uid: with suffix S and
     * project P it becomes `/dmS/v3/projects/P/documents:sync`.
     */
    override val path: String =

            """/dm${environment.serviceSuffix}/v3/projects/$projectUid/documents:sync"""
    override val host: APIHost = APIHost.FORGE
    override val requestMethod: Request.Method = Request.Method.POST

    // Without a stored sync state the request body is an empty JSON object.
    override fun requestBody(state: SyncTokenSyncStatePayload?): String =
            state?.let { PG_JSON.encodeToString(serializer<SyncTokenSyncStatePayload>(), it) } ?: "{}"




    /**
     * Each request is tagged with operation data created by `OperationDataFactory.newInstance` for
     * the `GG_PERMITTED_DOCUMENT` download task.
     */
    override fun operationData(): OperationData =
            OperationDataFactory.newInstance(DownloadTask.GG_PERMITTED_DOCUMENT)
}
