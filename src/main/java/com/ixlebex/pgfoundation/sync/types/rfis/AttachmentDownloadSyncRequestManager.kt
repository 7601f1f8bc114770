/*
 * Sets up the request side of the RFI attachments download sync for one project: a POST to the
 * attachments:sync endpoint on the Forge host. The body is the saved sync-token state encoded as
 * JSON. Stored state is read and written through RfiAttachmentsSyncStateSerialization and the
 * repository's internal download sync state repository.
 */
package com.ixlebex.pgfoundation.sync.types.rfis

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
import com.ixlebex.pgfoundation.sync_internal.sync.RfiAttachmentsSyncStateSerialization
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.serialization.encodeToString

internal class AttachmentDownloadSyncRequestManager(
        projectUid: ProjectUid,
        objectRepository: ProjectObjectRepository,
        private val environment: ForgeAPIEnvironment
) : DownloadSyncStateSyncRequestManager<SyncTokenSyncStatePayload>(objectRepository.internalDownloadSyncStateRepository){
    override val syncStateSerialization = RfiAttachmentsSyncStateSerialization
    override val host: APIHost = APIHost.FORGE

    override val requestMethod: Request.Method = Request.Method.POST

    override val path: String = "/construction/rfis${environment.serviceSuffixQaStg}/v3/projects/$projectUid/attachments:sync"

    /**
     * With no saved state the body is the empty JSON object {} rather than null, so this never
     * returns null despite the String? return type.
     */
    override fun requestBody(state: SyncTokenSyncStatePayload?) : String? = state?.let { PG_JSON.encodeToString(it) } ?: "{}"

    override fun operationData(): OperationData {
        return OperationDataFactory.newInstance(DownloadTask.RFI_ATTACHMENTS)
    }
}
