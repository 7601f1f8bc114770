/*
 * Handles each page of the submittals sync response, which carries specs, responses and item types
 * in both a current and a deleted group. It decodes pages with responseSerializer and treats a
 * page as empty only when nothing changed and overwrite is unset. It carries nextSyncToken forward
 * as the new state. Saving depends on the IN_PROJECT_SYNC flag: when it is off, the page goes
 * straight to the submittals blob applier; when it is on, the serialized page is upserted as a
 * blob under BlobIdentifier.SubmittalsV2 with the previous and next sync tokens.
 */
package com.ixlebex.pgfoundation.sync.types.submittals

import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.SubmittalsV2BlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync.repositories.Payload
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.sync_internal.sync.SubmittalsV2SyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.SyncStatePersistence
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.submittal.GGSubmittalV2SyncSubmittalsResponseJson

import kotlinx.serialization.KSerializer

class GGSubmittalV2SubmittalsDownloadSyncResultManager(
    repository: ProjectObjectRepository,
    private val environment: ForgeAPIEnvironment,
    private val syncStatePersistence: SyncStatePersistence
) : DownloadSyncResultManager<GGSubmittalV2SyncSubmittalsResponseJson, SyncTokenSyncStatePayload, ProjectObjectRepository>(repository) {

    override val responseSerializer: KSerializer<GGSubmittalV2SyncSubmittalsResponseJson> = GGSubmittalV2SyncSubmittalsResponseJson.serializer()

    /**
     * Every list in current and deleted must be empty, and overwrite unset, for the page to count
     * as empty. Deletions alone still get saved.
     */
    override fun isResponseEmpty(response: GGSubmittalV2SyncSubmittalsResponseJson): Boolean {
        return response.current.isEmpty() && response.deleted.isEmpty() && !response.overwrite
    }

    /**
     * The incoming state is ignored; moreData from the page is passed on as the more-data flag,
     * and nextSyncToken becomes the new state.
     */
    override fun resultFromResponse(response: GGSubmittalV2SyncSubmittalsResponseJson, state: SyncTokenSyncStatePayload?): DownloadSyncResult<GGSubmittalV2SyncSubmittalsResponseJson, SyncTokenSyncStatePayload> =
        DownloadSyncResult.WithNewSyncState(
            response.moreData,
            SyncTokenSyncStatePayload(response.nextSyncToken),
            response
        )

    override fun saveResponse(response: GGSubmittalV2SyncSubmittalsResponseJson): SavedCounts {
        if (!objectRepository.projectFeatureFlagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.IN_PROJECT_SYNC)) {
            val applier = SubmittalsV2BlobApplier(objectRepository)
            applier.saveResponse(response)
        } else {
            // The previous payload comes from the state saved under the submittals key, and it is
            // null when none has been saved yet.
            val state = syncStatePersistence.fetchSyncState(SubmittalsV2SyncStateSerialization.syncStateKey)
            objectRepository.projectSyncBlobsRepository.upsert(
                name = BlobIdentifier.SubmittalsV2,
                prevPayload = state?.payload?.let { Payload(it) },
                nextPayload = Payload(
                    PG_JSON.encodeToString(
                        SyncTokenSyncStatePayload.serializer(),
                        SyncTokenSyncStatePayload(response.nextSyncToken)
                    )
                ),
                blob = JsonBlob(PG_JSON.encodeToString(responseSerializer, response))
            )
        }

        // Each count sums the three groups; for instance, 2 specs, 5 responses and 1 item type in
        // current give newOrUpdatedCount 8.
        return SavedCounts(
            newOrUpdatedCount = response.current.specs.size + response.current.responses.size + response.current.itemTypes.size,
            deletedCount = response.deleted.specs.size + response.deleted.responses.size + response.deleted.itemTypes.size,
            overwrite = response.overwrite,
        )
    }
}
