/*
 * Turns package download responses into sync results and into the next sync token to store. It
 * follows the same steps as the document version result manager, but decodes PackageJson models
 * with PackageUid deletions and uses the Package blob identifier and a PackageBlobApplier. Only
 * the response's nextSyncToken carries forward, and the overwrite flag decides whether an empty
 * response counts as empty.
 */
package com.ixlebex.pgfoundation.sync.types.packages

import com.ixlebex.pgfoundation.PackageUid
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain_internal.interfaces.DownloadSyncStatePayload
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.PackageBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncBlobResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.UidObjectJson
import com.ixlebex.pgfoundation.wire_internal.models.packages.PackageJson

/**
 * The repository is passed to the base class as objectRepository, which the lazy blob applier
 * reads later.
 */
internal class PackageSyncDownloadSyncResultManager(
    repository: ProjectObjectRepository
) : DownloadSyncBlobResultManager<
        GGStandardDownloadSyncResponseJson<PackageJson, UidObjectJson<PackageUid>>,
        SyncTokenSyncStatePayload,
        ProjectObjectRepository,
        PackageBlobApplier>(
    objectRepository = repository
) {
    /**
     * Its element types must match PackageJson and UidObjectJson<PackageUid> as used in this
     * class's type arguments.
     */
    override val responseSerializer =
        PackageResponseSerializer()

    override val payloadSerializer = SyncTokenSyncStatePayload.serializer()

    /**
     * Any earlier state is discarded, and the new payload wraps only response.nextSyncToken.
     */
    override val nextPayloadFactory: (GGStandardDownloadSyncResponseJson<PackageJson, UidObjectJson<PackageUid>>, SyncTokenSyncStatePayload?) -> SyncTokenSyncStatePayload =
        { response, _ -> SyncTokenSyncStatePayload(response.nextSyncToken) }

    /**
     * The flag is always false. For example, 0 models and 2 deleted uids give SavedCounts(0, 2,
     * false).
     */
    override val savedCountsFactory: (GGStandardDownloadSyncResponseJson<PackageJson, UidObjectJson<PackageUid>>) -> SavedCounts =
        { SavedCounts(it.current.models.size, it.deleted.uids.size, false) }

    override val blobIdentifier = BlobIdentifier.Package

    override val projectFeatureFlagsStore: ProjectFeatureFlagsStore =
        repository.projectFeatureFlagsStore

    override val projectSyncBlobsRepository = repository.projectSyncBlobsRepository

    /**
     * Created once on first use from the base class's objectRepository.
     */
    override val blobApplier: PackageBlobApplier by lazy {
        PackageBlobApplier(objectRepository = objectRepository)
    }

    /**
     * An overwrite response is never reported as empty, even when it carries no models or
     * deletions.
     */
    override fun isResponseEmpty(response: GGStandardDownloadSyncResponseJson<PackageJson, UidObjectJson<PackageUid>>): Boolean {
        return response.isEmpty() && !response.overwrite
    }

    /**
     * hasMoreData is copied from the response, and nextPayloadFactory supplies the state for the
     * following request.
     */
    override fun resultFromResponse(
        response: GGStandardDownloadSyncResponseJson<PackageJson, UidObjectJson<PackageUid>>,
        state: SyncTokenSyncStatePayload?
    ) =
        DownloadSyncResult.WithNewSyncState(
            hasMoreData = response.hasMoreData,
            nextState = nextPayloadFactory(response, state),
            response = response
        )
}
