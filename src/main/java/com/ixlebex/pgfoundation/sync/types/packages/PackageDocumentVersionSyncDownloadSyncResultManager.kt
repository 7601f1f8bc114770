/*
 * Turns package document version download responses into sync results and into the sync state
 * stored for the next request. Each response is decoded with the shared serializer, counted for
 * saved and deleted records, and returned with a new state built from its nextSyncToken alone. The
 * feature flag store, sync blobs repository, blob identifier and blob applier come from the same
 * repository and are handed to the base class as overrides.
 */
package com.ixlebex.pgfoundation.sync.types.packages

import com.ixlebex.pgfoundation.DocumentVersionUid
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain_internal.interfaces.DownloadSyncStatePayload
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.PackageDocumentVersionBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncBlobResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.UidObjectJson
import com.ixlebex.pgfoundation.wire_internal.models.packages.PackageDocumentVersionJson

internal class PackageDocumentVersionSyncDownloadSyncResultManager(
    repository: ProjectObjectRepository
) :
    DownloadSyncBlobResultManager<GGStandardDownloadSyncResponseJson<PackageDocumentVersionJson, UidObjectJson<DocumentVersionUid>>, SyncTokenSyncStatePayload, ProjectObjectRepository, PackageDocumentVersionBlobApplier>(
        repository
    ) {
    override val responseSerializer =
        PackageDocumentVersionResponseSerializer()
    override val payloadSerializer = SyncTokenSyncStatePayload.serializer()

    /**
     * The previous state is ignored, so the next payload holds only the token the server returned,
     * whatever was stored before.
     */
    override val nextPayloadFactory: (GGStandardDownloadSyncResponseJson<PackageDocumentVersionJson, UidObjectJson<DocumentVersionUid>>, SyncTokenSyncStatePayload?) -> SyncTokenSyncStatePayload =
        { response, _ -> SyncTokenSyncStatePayload(response.nextSyncToken) }

    /**
     * Counts come straight from the response lists, and the flag is always false. For example, 3
     * current models and 1 deleted uid give SavedCounts(3, 1, false).
     */
    override val savedCountsFactory: (GGStandardDownloadSyncResponseJson<PackageDocumentVersionJson, UidObjectJson<DocumentVersionUid>>) -> SavedCounts =
        {
            SavedCounts(it.current.models.size, it.deleted.uids.size, false)
        }

    /**
     * Identifies these package document version blobs, as distinct from the BlobIdentifier.Package
     * used by the package result manager.
     */
    override val blobIdentifier = BlobIdentifier.PackageDocumentVersion

    override val projectFeatureFlagsStore: ProjectFeatureFlagsStore =
        repository.projectFeatureFlagsStore

    override val projectSyncBlobsRepository = repository.projectSyncBlobsRepository

    /**
     * Built on first access and then reused. It uses the objectRepository held by the base class,
     * which received the repository given to this constructor.
     */
    override val blobApplier: PackageDocumentVersionBlobApplier by lazy {
        PackageDocumentVersionBlobApplier(objectRepository = objectRepository)
    }

    /**
     * A response with no content is still not reported as empty when overwrite is set. An
     * overwrite with zero models and zero deletions therefore still yields a result.
     */
    override fun isResponseEmpty(response: GGStandardDownloadSyncResponseJson<PackageDocumentVersionJson, UidObjectJson<DocumentVersionUid>>): Boolean {
        return response.isEmpty() && !response.overwrite
    }

    /**
     * Always returns WithNewSyncState, copying hasMoreData from the response and building the next
     * state through nextPayloadFactory, so the stored token follows each response.
     */
    override fun resultFromResponse(
        response: GGStandardDownloadSyncResponseJson<PackageDocumentVersionJson, UidObjectJson<DocumentVersionUid>>,
        state: SyncTokenSyncStatePayload?
    ) =
        DownloadSyncResult.WithNewSyncState(
            hasMoreData = response.hasMoreData,
            nextState = nextPayloadFactory(response, state),
            response = response
        )
}
