/*
 * Describes the download-sync request for a project's sheet disciplines: a POST to the Forge host
 * at the sheet-disciplines sync path, with the saved sync token as the body. The base class is
 * handed the project's download sync-state repository, and SheetDisciplineSyncStateSerialization
 * gives the key and format under which that token is kept. The request follows the same pattern as
 * the collection request and differs only in path, state key and task tag.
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
import com.ixlebex.pgfoundation.sync_internal.sync.SheetDisciplineSyncStateSerialization
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.serializer

internal class SheetDisciplineDownloadSyncRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    environment: ForgeAPIEnvironment,
) : DownloadSyncStateSyncRequestManager<SyncTokenSyncStatePayload>(
    syncStatePersistence = repository.internalDownloadSyncStateRepository
) {
    override val syncStateSerialization = SheetDisciplineSyncStateSerialization
    /**
     * For a serviceSuffix of "-x" and project uid P, the path becomes
     * /dm-x/v3/projects/P/sheet-disciplines:sync.
     */
    override val path: String = "/dm${environment.serviceSuffix}/v3/projects/$projectUid/sheet-disciplines:sync"
    override val host: APIHost = APIHost.FORGE
    override val requestMethod = Request.Method.POST

    override fun requestBody(state: SyncTokenSyncStatePayload?): String {
        // When no state is stored, the body is an empty JSON object; otherwise it is the encoded
        // token payload.
        return if (state != null) {
            PG_JSON.encodeToString(serializer<SyncTokenSyncStatePayload>(), state) ?: "{}"
        } else {
            "{}"
        }
    }

    /**
     * Tags the operation as the sheet discipline download task, GG_SHEET_DISCIPLINE.
     */
    override fun operationData(): OperationData {
        return OperationDataFactory.newInstance(DownloadTask.GG_SHEET_DISCIPLINE)
    }
}
