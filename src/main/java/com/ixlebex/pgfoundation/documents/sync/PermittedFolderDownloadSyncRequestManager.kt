/*
 * Describes the request side of the permitted-folders download sync: a POST to the project's
 * folders:sync endpoint on the Forge host. The saved sync state is read through the internal
 * download sync state repository and handled with PermittedFolderSyncStateSerialization. That
 * state becomes the request body, which carries the last sync token or an empty JSON object when
 * there is none.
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
import com.ixlebex.pgfoundation.sync_internal.sync.PermittedFolderSyncStateSerialization
import com.ixlebex.pgfoundation.util_internal.PG_JSON

import kotlinx.serialization.serializer

internal class PermittedFolderDownloadSyncRequestManager(projectUid: ProjectUid,
        repository: ProjectObjectRepository,
        environment: ForgeAPIEnvironment) : DownloadSyncStateSyncRequestManager<SyncTokenSyncStatePayload>(repository.internalDownloadSyncStateRepository) {

    override val syncStateSerialization =
            PermittedFolderSyncStateSerialization
    /**
     * The environment's service suffix is inserted after /dm; for example, a suffix of -stg gives
     * /dm-stg/v3/projects/<projectUid>/folders:sync.
     */
    override val path =
            "/dm${environment.serviceSuffix}/v3/projects/$projectUid/folders:sync"
    override val host = APIHost.FORGE
    override val requestMethod = Request.Method.POST

    /**
     * With no saved state, such as on the first sync, the body is an empty JSON object. Otherwise
     * the SyncTokenSyncStatePayload is encoded with the shared PG_JSON configuration.
     */
    override fun requestBody(state: SyncTokenSyncStatePayload?): String =
            state?.let { PG_JSON.encodeToString(serializer<SyncTokenSyncStatePayload>(), it) } ?: "{}"

    /**
     * Tags the request with the GG_PERMITTED_FOLDER download task.
     */
    override fun operationData(): OperationData {
        return OperationDataFactory.newInstance(DownloadTask.GG_PERMITTED_FOLDER)
    }
}
