/*
 * Describes the sync-token POST that downloads sheet text for a project from the CAPI host. The
 * stored state is a SyncTokenSyncStatePayload, kept in the download sync state repository through
 * SheetTextSyncStateSerialization and sent as the request body.
 */
package com.ixlebex.pgfoundation.sheets.sync

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.utility.OperationData
import com.ixlebex.pgfoundation.models.OperationDataFactory
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadTask
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncStateSyncRequestManager
import com.ixlebex.pgfoundation.sync_internal.sync.SheetTextSyncStateSerialization
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.serializer

internal class SheetTextDownloadSyncRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository
) : DownloadSyncStateSyncRequestManager<SyncTokenSyncStatePayload>(
    repository.internalDownloadSyncStateRepository
) {
    override val syncStateSerialization = SheetTextSyncStateSerialization

    /**
     * Unlike the Forge permission path, this path carries no environment service suffix.
     */
    override val path: String = "/v1/project/${projectUid}/sheet_text:sync"

    override val host = APIHost.CAPI

    override val requestMethod: Request.Method = Request.Method.POST

    /**
     * When no state is stored, the body is an empty JSON object {}; otherwise the payload is
     * encoded with PG_JSON. The return type is nullable, but this override never returns null.
     */
    override fun requestBody(state: SyncTokenSyncStatePayload?): String? =
        state?.let { PG_JSON.encodeToString(serializer<SyncTokenSyncStatePayload>(), it) } ?: "{}"

    override fun operationData(): OperationData = OperationDataFactory.newInstance(
        DownloadTask.GG_SHEET_TEXT
    )
}
