/*
 * Interprets issue template download responses. It reports whether a page is empty, turns each
 * page into a result carrying the next sync token, and persists the page. saveResponse branches on
 * the IN_PROJECT_SYNC project flag. Either it hands the response straight to an
 * IssueTemplateBlobApplier, or it stores the page as a JSON blob together with the previous and
 * next sync payloads. Both branches return counts built from the response's current models,
 * deleted uids and overwrite flag.
 */
package com.ixlebex.pgfoundation.sync.types.issues

import com.ixlebex.pgfoundation.GGIssueTemplateUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.IssueTemplateBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync.repositories.Payload
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.IssueTemplateSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.UidObjectJson
import com.ixlebex.pgfoundation.wire_internal.models.issues.GGIssueTemplatesReponseJson

import kotlinx.serialization.KSerializer

internal class GGIssueTemplatesDownloadSyncResultManager(
    repository: ProjectObjectRepository
) : DownloadSyncResultManager<GGStandardDownloadSyncResponseJson<GGIssueTemplatesReponseJson, UidObjectJson<GGIssueTemplateUid>>, SyncTokenSyncStatePayload, ProjectObjectRepository>(
    repository
) {
    /**
     * Built by the factory in the template sync file. saveResponse also uses this serializer to
     * encode the blob, so stored blobs have the same JSON shape as the responses.
     */
    override val responseSerializer: KSerializer<GGStandardDownloadSyncResponseJson<GGIssueTemplatesReponseJson, UidObjectJson<GGIssueTemplateUid>>> =
        GGIssueTemplatesResponseSerializer()

    /**
     * Delegates to the response's own isEmpty. The project viewers manager instead checks each
     * field itself.
     */
    override fun isResponseEmpty(response: GGStandardDownloadSyncResponseJson<GGIssueTemplatesReponseJson, UidObjectJson<GGIssueTemplateUid>>) =
        response.isEmpty()

    /**
     * The old state is ignored. The new state wraps only response.nextSyncToken, and hasMoreData
     * is copied from the response.
     */
    override fun resultFromResponse(
        response: GGStandardDownloadSyncResponseJson<GGIssueTemplatesReponseJson, UidObjectJson<GGIssueTemplateUid>>,
        state: SyncTokenSyncStatePayload?
    ): DownloadSyncResult<GGStandardDownloadSyncResponseJson<GGIssueTemplatesReponseJson, UidObjectJson<GGIssueTemplateUid>>, SyncTokenSyncStatePayload> =
        DownloadSyncResult.WithNewSyncState(
            hasMoreData = response.hasMoreData,
            nextState = SyncTokenSyncStatePayload(response.nextSyncToken),
            response = response
        )

    override fun saveResponse(response: GGStandardDownloadSyncResponseJson<GGIssueTemplatesReponseJson, UidObjectJson<GGIssueTemplateUid>>): SavedCounts {
        // Without in-project sync the response is applied directly; otherwise it is stored as a sync blob.
        if (objectRepository.projectFeatureFlagsStore.booleanValueForProjectFlag(
                IxleBexProjectFeatureFlag.IN_PROJECT_SYNC
            ).not()) {
            // A new applier is created on every call rather than being kept as a field.
            IssueTemplateBlobApplier(objectRepository).saveResponse(response)
        } else {
            // Reads the stored payload string under the same key the request manager uses. With no
            // stored state this is null, and prevPayload becomes null.
            val existingData = objectRepository.internalDownloadSyncStateRepository
                .fetchSyncState(IssueTemplateSyncStateSerialization.syncStateKey)?.payload
            // The blob holds the whole response re-encoded, and nextPayload holds the encoded new
            // token. The stored row thus pairs the page with the state before it and the state
            // after it.
            objectRepository.projectSyncBlobsRepository.upsert(
                name = BlobIdentifier.IssueTemplates,
                prevPayload = existingData?.let { Payload(it) },
                nextPayload = Payload(
                    PG_JSON.encodeToString(
                        SyncTokenSyncStatePayload.serializer(),
                        SyncTokenSyncStatePayload(
                            response.nextSyncToken
                        )
                    )
                ),
                blob = JsonBlob(PG_JSON.encodeToString(responseSerializer, response))
            )
        }

        // The counts are the same in both branches. For example, 2 current models and 5 deleted
        // uids give newOrUpdatedCount 2 and deletedCount 5, whether the page was applied or only
        // stored.
        return SavedCounts(
            newOrUpdatedCount = response.current.models.size,
            deletedCount = response.deleted.uids.size,
            overwrite = response.overwrite
        )
    }
}
