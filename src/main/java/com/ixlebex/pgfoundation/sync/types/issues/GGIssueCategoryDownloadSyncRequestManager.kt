/*
 * Describes the request for issue category download sync: a POST to the Forge issues service whose
 * body holds the stored sync token. State is read and written through the repository's internal
 * download sync state store, keyed by IssueCategorySyncStateSerialization.
 * GGIssueCategoryDownloadSyncResultManager reads that same key when it stores blobs.
 */
package com.ixlebex.pgfoundation.sync.types.issues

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
import com.ixlebex.pgfoundation.sync_internal.sync.IssueCategorySyncStateSerialization
import com.ixlebex.pgfoundation.util_internal.PG_JSON

import kotlinx.serialization.encodeToString

internal class GGIssueCategoryDownloadSyncRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    forgeAPIEnvironment: ForgeAPIEnvironment
) : DownloadSyncStateSyncRequestManager<SyncTokenSyncStatePayload>(
    syncStatePersistence = repository.internalDownloadSyncStateRepository
) {

    /**
     * Fixes the state key and format. The result manager fetches the previous state by this
     * object's syncStateKey, so the two must stay in step.
     */
    override val syncStateSerialization = IssueCategorySyncStateSerialization

    /**
     * The environment suffix goes straight after construction/issues, and the project uid fills
     * the project segment of the path.
     */
    override val path: String =
        "construction/issues${forgeAPIEnvironment.serviceSuffixQaStg}/v1/projects/$projectUid/issue_types:sync"

    override val host: APIHost = APIHost.FORGE

    override val requestMethod: Request.Method = Request.Method.POST

    override fun operationData(): OperationData =
        OperationDataFactory.newInstance(DownloadTask.GG_ISSUE_CATEGORY)

    /**
     * With no stored state, for example on a first sync, the body is the literal empty JSON
     * object; otherwise the token payload is encoded with PG_JSON.
     */
    override fun requestBody(state: SyncTokenSyncStatePayload?): String {
        return PG_JSON.encodeToString(state ?: return "{}")
    }
}
