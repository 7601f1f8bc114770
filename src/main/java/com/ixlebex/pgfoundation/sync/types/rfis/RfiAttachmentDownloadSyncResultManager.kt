/*
 * Handles RFI attachments download sync responses: it decodes them, decides whether they are
 * empty, derives the next sync-token state and stores them. Storage depends on the project flag
 * IN_PROJECT_SYNC. When the flag is off, RfiAttachmentsBlobApplier applies the response at once;
 * when it is on, the response is kept as a JSON blob beside the previous and next sync tokens.
 * Either way, the reported counts come straight from the response.
 */
package com.ixlebex.pgfoundation.sync.types.rfis

import com.ixlebex.pgfoundation.AppBuildFlags
import com.ixlebex.pgfoundation.AttachmentUid
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.UserFeatureFlagsStore
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.ForgeRegion
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.RfiAttachmentsBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync.repositories.Payload
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.RfiAttachmentsSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.UidObjectJson
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiAttachmentResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiDownloadSyncResponseJson
import kotlinx.serialization.KSerializer

internal class RfiAttachmentDownloadSyncResultManager(
        repository: ProjectObjectRepository,
        private val binaryResourceDownloader: BinaryResourceDownloader?,
        private val userFeatureFlagsStore: UserFeatureFlagsStore,
        private val environment: ForgeAPIEnvironment,
        private val region: ForgeRegion,
        private val appBuildFlags: AppBuildFlags
) :
        DownloadSyncResultManager<RfiDownloadSyncResponseJson<RfiAttachmentResponseJson, UidObjectJson<AttachmentUid>>, SyncTokenSyncStatePayload, ProjectObjectRepository>(repository) {

    /**
     * The same serializer also encodes the response into the blob in the in-project branch.
     */
    override val responseSerializer: KSerializer<RfiDownloadSyncResponseJson<RfiAttachmentResponseJson, UidObjectJson<AttachmentUid>>> = AttachmentResponseSerializer()

    override fun isResponseEmpty(response: RfiDownloadSyncResponseJson<RfiAttachmentResponseJson, UidObjectJson<AttachmentUid>>): Boolean {
        // An overwrite response is never reported as empty, even with no models or deletions. For
        // example, isEmpty() true and overwrite true gives false.
        return response.isEmpty() && response.overwrite.not()
    }

    override fun resultFromResponse(response: RfiDownloadSyncResponseJson<RfiAttachmentResponseJson, UidObjectJson<AttachmentUid>>, state: SyncTokenSyncStatePayload?): DownloadSyncResult<RfiDownloadSyncResponseJson<RfiAttachmentResponseJson, UidObjectJson<AttachmentUid>>, SyncTokenSyncStatePayload> {
        // The incoming state is not consulted: the next state holds only response.nextSyncToken,
        // and hasMoreData is copied as is.
        return DownloadSyncResult.WithNewSyncState(
                hasMoreData = response.hasMoreData,
                nextState = SyncTokenSyncStatePayload(response.nextSyncToken),
                response = response
        )
    }

    override fun saveResponse(response: RfiDownloadSyncResponseJson<RfiAttachmentResponseJson, UidObjectJson<AttachmentUid>>) : SavedCounts {
        // If the feature flag is disabled, use blob applier. If not, save response to the sync blobs repository
        if(objectRepository.projectFeatureFlagsStore
                .booleanValueForProjectFlag(IxleBexProjectFeatureFlag.IN_PROJECT_SYNC).not()
        ) {
            // Applies the response immediately; the downloader passed in here may be null.
            RfiAttachmentsBlobApplier(objectRepository, binaryResourceDownloader, userFeatureFlagsStore).saveResponse(response)
        } else {
            // Read under the attachments sync-state key; when nothing is stored, the blob's
            // previous-token payload is null.
            val rfiAttachmentsSyncState = objectRepository.internalDownloadSyncStateRepository
                .fetchSyncState(RfiAttachmentsSyncStateSerialization.syncStateKey)

            // Grab the previous sync state to keep track
            val previousSyncState = rfiAttachmentsSyncState?.payload
            // Inserting into the Blob Repository the previous sync token, next sync token and complete response
            objectRepository.projectSyncBlobsRepository.upsert(
                BlobIdentifier.RfiAttachments,
                previousSyncState?.let { Payload(it) },
                Payload(PG_JSON.encodeToString(SyncTokenSyncStatePayload.serializer(), SyncTokenSyncStatePayload(response.nextSyncToken))),
                JsonBlob(PG_JSON.encodeToString(responseSerializer, response))
            )
        }

        // Counts are taken from the response, not from what was written: 3 current models, 1
        // deleted uid and overwrite false give SavedCounts(3, 1, false).
        return SavedCounts(response.current.models.size, response.deleted.uids.size, response.overwrite)
    }

}
