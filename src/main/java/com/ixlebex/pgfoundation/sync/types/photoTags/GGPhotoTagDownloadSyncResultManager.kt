/*
 * Turns photo tag download responses into sync results and next states, and applies their content
 * as blobs. The base DownloadSyncBlobResultManager drives the members overridden here. The
 * response serializer decodes the reply, savedCountsFactory tallies it, resultFromResponse builds
 * the next state through nextPayloadFactory, and PhotoTagBlobApplier writes the data under
 * BlobIdentifier.PhotoTag. The blob repository and the feature flag store are both read from the
 * ProjectObjectRepository passed to the constructor.
 */
package com.ixlebex.pgfoundation.sync.types.photoTags

import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.PhotoTagBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.ProjectSyncBlobsRepository
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.GGPhotoTagsSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncBlobResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.wire_internal.models.photoTag.GGPhotoTagDownloadSyncResponseJson

import kotlinx.serialization.KSerializer

internal class GGPhotoTagDownloadSyncResultManager(repository: ProjectObjectRepository) :
    DownloadSyncBlobResultManager<GGPhotoTagDownloadSyncResponseJson, GGPhotoTagsSyncStatePayload, ProjectObjectRepository, PhotoTagBlobApplier>(
        repository
    ) {

    override val responseSerializer: KSerializer<GGPhotoTagDownloadSyncResponseJson> =
        GGPhotoTagResponseSerializer()

    override val payloadSerializer = GGPhotoTagsSyncStatePayload.serializer()

    /**
     * Counts the current and deleted entries and carries the overwrite flag along. For example, 5
     * current and 2 deleted tags give SavedCounts(5, 2, overwrite).
     */
    override val savedCountsFactory: (GGPhotoTagDownloadSyncResponseJson) -> SavedCounts =
        { response ->
            SavedCounts(
                response.current.data.count(),
                response.deleted.data.count(),
                response.overwrite
            )
        }

    override val blobIdentifier = BlobIdentifier.PhotoTag

    // An existing payload keeps its auto-tag setting; only a new one takes the current flag value.
    override val nextPayloadFactory:
        (response: GGPhotoTagDownloadSyncResponseJson, payload: GGPhotoTagsSyncStatePayload?) ->
    GGPhotoTagsSyncStatePayload =
        { response, payload ->
            val autoTagsDisabled = !projectFeatureFlagsStore.booleanValueForProjectFlag(
                IxleBexProjectFeatureFlag.PHOTO_AUTOTAGS
            )
            payload?.copy(
                syncToken = response.nextSyncToken
            ) ?: GGPhotoTagsSyncStatePayload(
                syncToken = response.nextSyncToken,
                excludeAutotags = autoTagsDisabled
            )
        }

    override fun resultFromResponse(
        response: GGPhotoTagDownloadSyncResponseJson,
        state: GGPhotoTagsSyncStatePayload?
    ): DownloadSyncResult<GGPhotoTagDownloadSyncResponseJson, GGPhotoTagsSyncStatePayload> {
        // Paging goes on only while the server reports more data and this page had content. A page
        // that is empty but has hasMoreData set to true therefore still ends paging, while the new
        // state with nextSyncToken is still returned.
        return DownloadSyncResult.WithNewSyncState(
            hasMoreData = response.hasMoreData && !response.isEmpty(),
            nextState = nextPayloadFactory(response, state),
            response = response
        )
    }

    /**
     * A response with overwrite set is not reported as empty, even when it has no current or
     * deleted entries.
     */
    override fun isResponseEmpty(response: GGPhotoTagDownloadSyncResponseJson) =
        response.isEmpty() && !response.overwrite

    /**
     * The applier is created lazily on first use and then reused for every later response handled
     * by this manager.
     */
    override val blobApplier by lazy { PhotoTagBlobApplier(objectRepository) }

    override val projectSyncBlobsRepository: ProjectSyncBlobsRepository
        get() = objectRepository.projectSyncBlobsRepository

    /**
     * This getter reads through the repository on each access. nextPayloadFactory uses it only
     * when there is no earlier payload.
     */
    override val projectFeatureFlagsStore: ProjectFeatureFlagsStore
        get() = objectRepository.projectFeatureFlagsStore
}
