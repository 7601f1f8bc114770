/*
 * Turns each package-association sync response into a new sync state, saved counts and a page
 * result for the blob-based download sync base class. The next state holds only the response's
 * next sync token. The result also records whether more pages remain. Applying the data goes
 * through a PackageAssociationBlobApplier under the PackageAssociation blob identifier. The
 * feature flag store and blob repository it needs are taken from the project repository.
 */
package com.ixlebex.pgfoundation.sync.types.packages

import com.ixlebex.pgfoundation.PackageAssociationUid
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.PackageAssociationBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.ProjectSyncBlobsRepository
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncBlobResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.UidObjectJson
import com.ixlebex.pgfoundation.wire_internal.models.packages.PackageAssociationJson
import kotlinx.serialization.KSerializer

internal class PackageAssociationSyncDownloadSyncResultManager(repository: ProjectObjectRepository) : DownloadSyncBlobResultManager<
    GGStandardDownloadSyncResponseJson<PackageAssociationJson, UidObjectJson<PackageAssociationUid>>,
    SyncTokenSyncStatePayload,
    ProjectObjectRepository,
    PackageAssociationBlobApplier
    >(repository) {
    override val responseSerializer = PackageAssociationResponseSerializer()
    override val payloadSerializer: KSerializer<SyncTokenSyncStatePayload> = SyncTokenSyncStatePayload.serializer()

    // The previous state is ignored, so each page's token fully replaces the stored one rather
    // than being merged with it.
    override val nextPayloadFactory = { response: GGStandardDownloadSyncResponseJson<PackageAssociationJson, UidObjectJson<PackageAssociationUid>>, _: SyncTokenSyncStatePayload? ->
        SyncTokenSyncStatePayload(response.nextSyncToken)
    }

    override val savedCountsFactory = { response: GGStandardDownloadSyncResponseJson<PackageAssociationJson, UidObjectJson<PackageAssociationUid>> ->
        response.run {
            // The counts come straight from list sizes; a page with 3 models and 2 deleted uids
            // reports 3 and 2. overwrite is always reported as false here, even when the response
            // itself sets overwrite.
            SavedCounts(
                newOrUpdatedCount = current.models.size,
                deletedCount = deleted.uids.size,
                overwrite = false,
            )
        }
    }

    override val blobIdentifier: BlobIdentifier = BlobIdentifier.PackageAssociation
    override val projectFeatureFlagsStore: ProjectFeatureFlagsStore = repository.projectFeatureFlagsStore
    override val projectSyncBlobsRepository: ProjectSyncBlobsRepository = repository.projectSyncBlobsRepository
    // Created on first access rather than when the manager is constructed.
    override val blobApplier: PackageAssociationBlobApplier by lazy { PackageAssociationBlobApplier(objectRepository) }

    // A response with overwrite set is never reported as empty, even with no models and no
    // deletions, so the base class does not treat it as empty.
    override fun isResponseEmpty(response: GGStandardDownloadSyncResponseJson<PackageAssociationJson, UidObjectJson<PackageAssociationUid>>): Boolean =
        response.isEmpty() && !response.overwrite

    // Every page yields WithNewSyncState, so the token advances even on the last page where
    // hasMoreData is false.
    override fun resultFromResponse(
        response: GGStandardDownloadSyncResponseJson<PackageAssociationJson, UidObjectJson<PackageAssociationUid>>,
        state: SyncTokenSyncStatePayload?,
    ): DownloadSyncResult<
        GGStandardDownloadSyncResponseJson<PackageAssociationJson, UidObjectJson<PackageAssociationUid>>,
        SyncTokenSyncStatePayload,
        > = DownloadSyncResult.WithNewSyncState(
        hasMoreData = response.hasMoreData,
        nextState = nextPayloadFactory(response, state),
        response = response,
    )
}
