/*
 * Turns a decoded folder-permission download response into sync bookkeeping for the base class
 * `DownloadSyncBlobResultManager`. It supplies the serializers for the response and for the stored
 * sync-token payload. It also derives the next token, counts saved models and deletions, and
 * decides when a response counts as empty. The feature-flag store and blob repository are taken
 * from the constructor's repository, and the blob applier is built from that same repository.
 */
package com.ixlebex.pgfoundation.documents.sync

import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.FolderPermissionBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.ProjectSyncBlobsRepository
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncBlobResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.UidObjectJson
import com.ixlebex.pgfoundation.wire_internal.models.documents.FolderPermissionJson

import kotlinx.serialization.KSerializer

internal class FolderPermissionDownloadSyncResultManager(
        repository: ProjectObjectRepository,
) : DownloadSyncBlobResultManager<
        GGStandardDownloadSyncResponseJson<FolderPermissionJson, UidObjectJson<FolderUid>>,
        SyncTokenSyncStatePayload,
        ProjectObjectRepository,
        FolderPermissionBlobApplier>(repository) {

    /**
     * The serializer comes from `FolderPermissionResponseSerializer`, which pairs
     * `FolderPermissionJson` models with `UidObjectJson<FolderUid>` deletion entries.
     */
    override val responseSerializer:
            KSerializer<GGStandardDownloadSyncResponseJson<FolderPermissionJson, UidObjectJson<FolderUid>>> =
            FolderPermissionResponseSerializer()

    override val payloadSerializer = SyncTokenSyncStatePayload.serializer()

    /**
     * The previous payload is ignored, so the next state holds only the response's `nextSyncToken`
     * and replaces whatever token came before.
     */
    override val nextPayloadFactory: (
                response: GGStandardDownloadSyncResponseJson<FolderPermissionJson, UidObjectJson<FolderUid>>,
                previous: SyncTokenSyncStatePayload?
            ) -> SyncTokenSyncStatePayload
            = { response, _ -> SyncTokenSyncStatePayload(response.nextSyncToken) }

    /**
     * Counts are read straight from the response: 3 current models and 2 deleted uids give
     * `newOrUpdatedCount` 3 and `deletedCount` 2, and the `overwrite` flag is passed through
     * unchanged.
     */
    override val savedCountsFactory: (
                response: GGStandardDownloadSyncResponseJson<FolderPermissionJson, UidObjectJson<FolderUid>>
            ) -> SavedCounts =
            { response ->
                SavedCounts(
                        newOrUpdatedCount = response.current.models.size,
                        deletedCount = response.deleted.uids.size,
                        overwrite = response.overwrite,
                )
            }

    override val blobIdentifier: BlobIdentifier = BlobIdentifier.FolderPermissions

    // An overwrite response is never treated as empty, even without models.
    override fun isResponseEmpty(
            response: GGStandardDownloadSyncResponseJson<FolderPermissionJson, UidObjectJson<FolderUid>>
    ): Boolean {
        // Both conditions must hold, so a response for which `isEmpty()` is true but that has
        // `overwrite` set returns false here.
        return response.isEmpty() && !response.overwrite
    }

    override fun resultFromResponse(
        response: GGStandardDownloadSyncResponseJson<FolderPermissionJson, UidObjectJson<FolderUid>>,
        state: SyncTokenSyncStatePayload?
    ): DownloadSyncResult<GGStandardDownloadSyncResponseJson<FolderPermissionJson, UidObjectJson<FolderUid>>, SyncTokenSyncStatePayload> {
        // This always returns `WithNewSyncState`, so even a final page with `hasMoreData` false
        // carries a new state built by `nextPayloadFactory` from this response.
        return DownloadSyncResult.WithNewSyncState(
                hasMoreData = response.hasMoreData,
                nextState = nextPayloadFactory(response, state),
                response = response
        )
    }

    override val projectFeatureFlagsStore: ProjectFeatureFlagsStore = repository.projectFeatureFlagsStore

    override val projectSyncBlobsRepository: ProjectSyncBlobsRepository =
            repository.projectSyncBlobsRepository

    /**
     * Because of `lazy`, the applier is created on first access and then reused for the life of
     * this manager.
     */
    override val blobApplier: FolderPermissionBlobApplier by lazy { FolderPermissionBlobApplier(repository) }
}
