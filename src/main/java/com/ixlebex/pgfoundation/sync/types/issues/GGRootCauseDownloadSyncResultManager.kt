/*
 * Turns each root-cause download response into the next sync state and stores its data.
 * resultFromResponse wraps the response with its moreData flag and a new token payload.
 * saveResponse checks the IN_PROJECT_SYNC project flag. When the flag is off, RootCauseBlobApplier
 * writes the response. When it is on, the raw response is upserted as a blob together with the
 * previous and next token payloads. Both paths return the same counts, taken from the response.
 */
package com.ixlebex.pgfoundation.sync.types.issues

import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.RootCauseBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync.repositories.Payload
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.RootCauseSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.issues.rootCause.GGRootCauseDownloadSyncResponseJson

@Suppress("TooFewFunctions")
class GGRootCauseDownloadSyncResultManager(repository: ProjectObjectRepository) :
    DownloadSyncResultManager<GGRootCauseDownloadSyncResponseJson, SyncTokenSyncStatePayload, ProjectObjectRepository>(
        repository
    ) {

    /**
     * The same serializer encodes the whole response into the JSON blob in saveResponse, so blob
     * contents match the wire format.
     */
    override val responseSerializer = GGRootCauseResponseSerializer()

    override fun isResponseEmpty(response: GGRootCauseDownloadSyncResponseJson)
    = response.isEmpty()

    override fun resultFromResponse(
        response: GGRootCauseDownloadSyncResponseJson,
        state: SyncTokenSyncStatePayload?
    ): DownloadSyncResult<GGRootCauseDownloadSyncResponseJson, SyncTokenSyncStatePayload> {
        // The incoming state is ignored, and the next state depends only on
        // response.nextSyncToken.
        return DownloadSyncResult.WithNewSyncState(
            hasMoreData = response.moreData,
            nextState = SyncTokenSyncStatePayload(syncToken = response.nextSyncToken),
            response = response
        )
    }

    override fun saveResponse(response: GGRootCauseDownloadSyncResponseJson): SavedCounts {
        // With in-project sync off, the applier persists categories and root causes directly, and
        // no blob is written.
        if (!objectRepository.projectFeatureFlagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.IN_PROJECT_SYNC)) {
            RootCauseBlobApplier(objectRepository).saveResponse(response)
        } else {
            // Uses the key shared with the request manager. Because the code uses `?.payload.let`
            // and not `?.let`, the block still runs when no state is stored, and prevPayload is
            // then null.
            objectRepository.internalDownloadSyncStateRepository.fetchSyncState(
                RootCauseSyncStateSerialization.syncStateKey
            )?.payload.let {
                // Stores the full response under BlobIdentifier.RootCauses, paired with the prior
                // token payload and a freshly encoded next-token payload.
                objectRepository.projectSyncBlobsRepository.upsert(
                    name = BlobIdentifier.RootCauses,
                    prevPayload = it?.let { Payload(payload = it) },
                    nextPayload = Payload(
                        payload = PG_JSON.encodeToString(
                            SyncTokenSyncStatePayload.serializer(),
                            SyncTokenSyncStatePayload(syncToken = response.nextSyncToken)
                        )
                    ),
                    blob = JsonBlob(
                        json = PG_JSON.encodeToString(
                            responseSerializer, response
                        )
                    )
                )
            }
        }
        // The counts sum both model kinds whichever branch ran. For example, 2 categories plus 3
        // root causes give newOrUpdatedCount 5, and 1 deleted category uid plus 0 root cause uids
        // give deletedCount 1.
        return SavedCounts(
            newOrUpdatedCount = response.current.models.categories.size +
                    response.current.models.rootCauses.size,
            deletedCount = response.deleted.deletedUids.categoryUids.size +
                    response.deleted.deletedUids.rootCauseUids.size
        )
    }
}
