/*
 * Base for photo download requests driven by a sync token. Each request is a POST to the CAPI host
 * whose body is the saved token state as JSON. The state is kept in the project's download
 * sync-state repository under the photos serialization.
 */
package com.ixlebex.pgfoundation.sync.types.photos

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.utility.OperationData
import com.ixlebex.pgfoundation.models.OperationDataFactory
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadTask
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncStateSyncRequestManager
import com.ixlebex.pgfoundation.sync_internal.sync.PhotosSyncStateSerialization
import com.ixlebex.pgfoundation.util_internal.PG_JSON

import kotlinx.serialization.serializer

internal abstract class GGPhotoDownloadSyncRequestManager(
    private val projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    private val projectFeatureFlagsStore: ProjectFeatureFlagsStore

) : DownloadSyncStateSyncRequestManager<SyncTokenSyncStatePayload>(
    repository.internalDownloadSyncStateRepository
) {
    /**
     * This is the same serialization whose key the photo result manager reads when in-project sync
     * is on, so both sides see one stored token.
     */
    override val syncStateSerialization = PhotosSyncStateSerialization

    override val host: APIHost = APIHost.CAPI

    override val requestMethod = Request.Method.POST

    /**
     * A non-null state is encoded with the shared PG_JSON instance and returned as the body.
     */
    override fun requestBody(state: SyncTokenSyncStatePayload?): String {
        if (state != null) {
            PG_JSON.encodeToString(serializer<SyncTokenSyncStatePayload>(), state)?.let {
                return it
            }
        }

        // With no saved state, the body is an empty JSON object, so the first request carries no
        // token.
        return "{}"
    }
    /**
     * Marks the operation data with the GG_PHOTO download task.
     */
    override fun operationData(): OperationData =
        OperationDataFactory.newInstance(DownloadTask.GG_PHOTO)
}
