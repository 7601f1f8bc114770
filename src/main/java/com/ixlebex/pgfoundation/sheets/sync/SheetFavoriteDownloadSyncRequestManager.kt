/*
 * Builds the download-sync request for sheet favorites. It is a POST to the FORGE host at a
 * project-scoped sheet-favorites sync path, and its JSON body is the sync-token state. The base
 * class is given the repository's internal download sync state repository and the favorites
 * sync-state serialization. When no state is passed, the body falls back to an empty JSON object,
 * so that request carries no token.
 */
package com.ixlebex.pgfoundation.sheets.sync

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
import com.ixlebex.pgfoundation.sync_internal.sync.SheetFavoriteSyncStateSerialization
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.serializer

internal class SheetFavoriteDownloadSyncRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    environment: ForgeAPIEnvironment
) :
    DownloadSyncStateSyncRequestManager<SyncTokenSyncStatePayload>(repository.internalDownloadSyncStateRepository) {

    override val syncStateSerialization: SheetFavoriteSyncStateSerialization
        get() = SheetFavoriteSyncStateSerialization

    override fun operationData(): OperationData {
        return OperationDataFactory.newInstance(DownloadTask.GG_SHEET_FAVORITE)
    }

    /**
     * Computed once at construction from the environment's service suffix and the project uid, and
     * never recomputed afterwards.
     */
    override val path: String =
        "/dm${environment.serviceSuffix}/v3/projects/${projectUid}/sheet-favorites:sync"

    override val host: APIHost = APIHost.FORGE

    override val requestMethod: Request.Method = Request.Method.POST

    /**
     * A null state yields the literal "{}" rather than an encoded payload; otherwise the payload
     * is encoded with the shared PG_JSON configuration.
     */
    override fun requestBody(state: SyncTokenSyncStatePayload?): String =
        state?.let {
            PG_JSON.encodeToString(serializer<SyncTokenSyncStatePayload>(), state)
        } ?: "{}"
}
