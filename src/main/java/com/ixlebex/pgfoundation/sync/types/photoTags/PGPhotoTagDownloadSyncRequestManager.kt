/*
 * Builds the download request for one project's PG photo tags, posted to the CAPI host. Its
 * companion object serves as the sync state serialization, storing a plain sync token payload
 * under the PG_PHOTO_TAGS key. requestBody sends the stored payload as JSON, and operationData
 * labels the work as a PG photo tag download task.
 */
package com.ixlebex.pgfoundation.sync.types.photoTags

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.domain.utility.OperationData
import com.ixlebex.pgfoundation.models.OperationDataFactory
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadTask
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncStateSyncRequestManager
import com.ixlebex.pgfoundation.util_internal.PG_JSON

import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer

internal class PGPhotoTagDownloadSyncRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository
) :
    DownloadSyncStateSyncRequestManager<SyncTokenSyncStatePayload>(
        repository.internalDownloadSyncStateRepository
    ) {

    /**
     * The companion object below provides both the state key and the serializer that are used to
     * load and save this manager's sync state.
     */
    override val syncStateSerialization = Companion

    override val path = "photos-backend/v0/project/$projectUid/pg_photo_tags:sync"
    override val host = APIHost.CAPI
    override val requestMethod = Request.Method.POST

    override fun requestBody(state: SyncTokenSyncStatePayload?): String {
        // Unlike the GG photo tag request, the stored state is sent unchanged. When nothing is
        // stored yet, the body is the empty JSON object "{}".
        return state?.let { PG_JSON.encodeToString(serializer<SyncTokenSyncStatePayload>(), it) } ?: "{}"
    }

    override fun operationData(): OperationData {
        return OperationDataFactory.newInstance(DownloadTask.PG_PHOTO_TAG)
    }

    /**
     * The key keeps this state separate from the other download syncs that share the same state
     * repository.
     */
    companion object : DownloadSyncStateSerialization<SyncTokenSyncStatePayload> {
        override val syncStateKey: DownloadSyncStateKey = DownloadSyncStateKey.PG_PHOTO_TAGS

        override val serializer: KSerializer<SyncTokenSyncStatePayload> = SyncTokenSyncStatePayload.serializer()
    }
}
