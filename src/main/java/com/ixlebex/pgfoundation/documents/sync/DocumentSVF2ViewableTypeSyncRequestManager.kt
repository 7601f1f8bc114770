/*
 * Describes the HTTP request for one page of the viewable-type sync: a POST to the Forge host at
 * the project's file-types sync path, with the last sync token as a JSON body. The stored state
 * comes from the internal download sync state repository handed to the base class, paired with the
 * serialization set here.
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
import com.ixlebex.pgfoundation.sync_internal.sync.DocumentSVF2ViewableTypeSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncStateSyncRequestManager
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.serializer

internal class DocumentSVF2ViewableTypeSyncRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    environment: ForgeAPIEnvironment
) : DownloadSyncStateSyncRequestManager<SyncTokenSyncStatePayload>(repository.internalDownloadSyncStateRepository) {

    /**
     * Must match the payload type SyncTokenSyncStatePayload used for the body below.
     */
    override val syncStateSerialization =
        DocumentSVF2ViewableTypeSyncStateSerialization

    /**
     * Example: suffix "-stg" and project p1 give "/dm-stg/v3/projects/p1/file-types:sync"; the
     * project uid is fixed when the manager is built.
     */
    override val path =
        "/dm${environment.serviceSuffix}/v3/projects/$projectUid/file-types:sync"

    override val host: APIHost = APIHost.FORGE

    /**
     * With no stored state the body is the literal "{}"; otherwise the whole token payload is
     * encoded with PG_JSON.
     */
    override fun requestBody(state: SyncTokenSyncStatePayload?): String =
        state?.let {
            PG_JSON.encodeToString(serializer<SyncTokenSyncStatePayload>(), it)
        } ?: "{}"

    /**
     * Each call makes a fresh instance tagged as the DOCUMENT_SVF2_VIEWABLE_TYPE download task.
     */
    override fun operationData(): OperationData =
        OperationDataFactory.newInstance(DownloadTask.DOCUMENT_SVF2_VIEWABLE_TYPE)

    override val requestMethod: Request.Method = Request.Method.POST
}
