/*
 * Builds the POST request that downloads root causes for one project from the FORGE host. The base
 * DownloadSyncStateSyncRequestManager receives the internal download sync state repository.
 * RootCauseSyncStateSerialization decides how the saved SyncTokenSyncStatePayload is keyed and
 * read. requestBody turns that payload into the JSON body. operationData tags the run as
 * DownloadTask.GG_ROOT_CAUSE.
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
import com.ixlebex.pgfoundation.sync_internal.sync.RootCauseSyncStateSerialization
import com.ixlebex.pgfoundation.util_internal.PG_JSON

import kotlinx.serialization.encodeToString

@Suppress("PropertyName")
internal class GGRootCauseDownloadSyncRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    forgeAPIEnvironment: ForgeAPIEnvironment
) :
    DownloadSyncStateSyncRequestManager<SyncTokenSyncStatePayload>(repository.internalDownloadSyncStateRepository) {

    override val host: APIHost
        get() = APIHost.FORGE

    /**
     * The path is built once, when the object is constructed, from the project uid and the
     * environment's serviceSuffixQaStg, which goes right after "construction/issues". An
     * environment change therefore needs a new instance.
     */
    override val path: String =
        "construction/issues${forgeAPIEnvironment.serviceSuffixQaStg}/v1/projects/${projectUid}/root_causes:sync"

    override fun operationData(): OperationData =
        OperationDataFactory.newInstance(
            DownloadTask.GG_ROOT_CAUSE
        )

    override val requestMethod: Request.Method = Request.Method.POST

    /**
     * The key of this serialization is the one GGRootCauseDownloadSyncResultManager reads back
     * when it stores blobs, so the two must stay the same object.
     */
    override val syncStateSerialization = RootCauseSyncStateSerialization

    override fun requestBody(state: SyncTokenSyncStatePayload?): String {
        // A null state means no token has been saved for this key, and the body is then an empty
        // JSON object rather than a serialized payload.
        if (state == null) {
            return "{}"
        }

        // Serialize into the correct type
        return PG_JSON.encodeToString(state)
    }
}
