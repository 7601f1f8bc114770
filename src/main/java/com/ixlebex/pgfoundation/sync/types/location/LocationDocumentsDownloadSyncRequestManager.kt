/*
 * Describes the POST request that downloads location documents for one project, built on the
 * download-sync-state base class, which is handed the repository's internal sync state store. The
 * path embeds the Forge environment's service suffix and the project uid. The body carries the
 * saved sync token payload as JSON.
 */
package com.ixlebex.pgfoundation.sync.types.location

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
import com.ixlebex.pgfoundation.sync_internal.sync.LocationDocumentSyncStateSerialization
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.encodeToString

internal class LocationDocumentsDownloadSyncRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    environment: ForgeAPIEnvironment
) : DownloadSyncStateSyncRequestManager<SyncTokenSyncStatePayload>(repository.internalDownloadSyncStateRepository) {

    override val syncStateSerialization = LocationDocumentSyncStateSerialization
    /**
     * Path has the form construction/locations<suffix>/v2/projects/<projectUid>/documents:sync,
     * where the suffix comes from the environment passed to the constructor.
     */
    override val path = "construction/locations${environment.serviceSuffix}/v2/projects/$projectUid/documents:sync"
    override val host = APIHost.FORGE
    override val requestMethod = Request.Method.POST

    override fun operationData(): OperationData =
        OperationDataFactory.newInstance(DownloadTask.GG_LOCATION_DOCUMENTS)

    /**
     * A null state yields the literal empty JSON object "{}". Otherwise the whole payload is
     * serialized with PG_JSON.
     */
    override fun requestBody(state: SyncTokenSyncStatePayload?): String =
        state?.let { PG_JSON.encodeToString(it) } ?: "{}"
}
