/*
 * Builds the photo-permissions download sync request: a POST to the CAPI host at a project-scoped
 * path, with the saved token state as its JSON body. Its state is stored under the
 * photo-permissions serialization in the project's download sync-state repository, separate from
 * the photos state.
 */
package com.ixlebex.pgfoundation.sync.types.photos

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.utility.OperationData
import com.ixlebex.pgfoundation.models.OperationDataFactory
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadTask
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncStateSyncRequestManager
import com.ixlebex.pgfoundation.sync_internal.sync.PhotosPermissionsSyncStateSerialization
import com.ixlebex.pgfoundation.util_internal.PG_JSON

import kotlinx.serialization.serializer

internal class GGPhotoPermissionDownloadSyncRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository
) : DownloadSyncStateSyncRequestManager<SyncTokenSyncStatePayload>(
    repository.internalDownloadSyncStateRepository
) {
    override val syncStateSerialization = PhotosPermissionsSyncStateSerialization
    /**
     * projectUid is interpolated through its string form, so the path names the project this
     * manager was built for.
     */
    override val path = "photos-backend/v1/project/$projectUid/photos-permissions:sync"
    override val host: APIHost = APIHost.CAPI
    override val requestMethod: Request.Method = Request.Method.POST

    /**
     * A null state, as when no token has been saved, yields "{}", so the first request carries no
     * token; otherwise the state is encoded with PG_JSON.
     */
    override fun requestBody(state: SyncTokenSyncStatePayload?): String {
        if (state != null) {
            PG_JSON.encodeToString(serializer<SyncTokenSyncStatePayload>(), state)?.let {
                return it
            }
        }

        return "{}"
    }

    /**
     * Marks the operation data with the GG_PHOTO_PERMISSIONS download task.
     */
    override fun operationData(): OperationData {
        return OperationDataFactory.newInstance(DownloadTask.GG_PHOTO_PERMISSIONS)
    }
}
