/*
 * Decodes a correspondence download-sync page, turns it into the next sync state and stores its
 * contents. The response serializer is built from the CorrSync model and key serializers.
 * resultFromResponse always takes the next token from the response. saveResponse either applies
 * the page at once or stores it as a blob, depending on a project feature flag. Both paths report
 * the same counts, taken from the page.
 */
package com.ixlebex.pgfoundation.sync.types.correspondence

import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.CorrespondenceBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync.repositories.Payload
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenQueryParamSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.sync_internal.sync.SyncStatePersistence
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson

internal class CorrespondenceDownloadSyncResultManager<Type : Any, Key : Any,
        Json : Any>(
    private val type: CorrSync<Type, Key, Json>,
    repository: ProjectObjectRepository,
    private val syncStatePersistence: SyncStatePersistence
) : DownloadSyncResultManager<
        GGStandardDownloadSyncResponseJson<Json, Key>,
        SyncTokenQueryParamSyncStatePayload,
        ProjectObjectRepository>(
    objectRepository = repository
) {
    /**
     * Serializer for the standard sync envelope, built from this type's model and key serializers.
     */
    override val responseSerializer =
        GGStandardDownloadSyncResponseJson.serializer(type.serializer, type.keySerializer)

    /**
     * The response is empty only when it has neither current models nor deleted uids and is not
     * an overwrite. A page carrying only deletions still counts as non-empty.
     */
    override fun isResponseEmpty(response: GGStandardDownloadSyncResponseJson<Json, Key>): Boolean =
        response.current.models.isEmpty() && response.deleted.uids.isEmpty() && !response.overwrite

    /**
     * The incoming state is not read. Every page, empty or not, yields WithNewSyncState whose
     * token is response.nextSyncToken, and hasMoreData is copied from the response.
     */
    override fun resultFromResponse(
        response: GGStandardDownloadSyncResponseJson<
                Json,
                Key
                >,
        state: SyncTokenQueryParamSyncStatePayload?
    ): DownloadSyncResult<GGStandardDownloadSyncResponseJson<Json, Key>,
            SyncTokenQueryParamSyncStatePayload> =
        DownloadSyncResult.WithNewSyncState(
            hasMoreData = response.hasMoreData,
            nextState = SyncTokenQueryParamSyncStatePayload(syncToken = response.nextSyncToken),
            response = response
        )

    override fun saveResponse(
        response: GGStandardDownloadSyncResponseJson<Json, Key>
    ): SavedCounts {

        // Flag off: the page is handed to CorrespondenceBlobApplier right away. Flag on: the whole
        // page is stored as a JSON blob under the type's blobIdentifier, together with the sync
        // state before and after it.
        if (!objectRepository.projectFeatureFlagsStore.booleanValueForProjectFlag(
                IxleBexProjectFeatureFlag.IN_PROJECT_SYNC
            )
        ) {
            CorrespondenceBlobApplier(type, objectRepository).saveResponse(response)
        } else {
            // prevPayload is the currently persisted state string, or null when none is stored.
            // nextPayload encodes the token this page moves to, the same token that
            // resultFromResponse returns.
            objectRepository.projectSyncBlobsRepository.upsert(
                name = type.blobIdentifier,
                prevPayload = syncStatePersistence.fetchSyncState(
                    type.syncSerialization.syncStateKey
                )?.payload?.let { Payload(it) },
                nextPayload = Payload(
                    PG_JSON.encodeToString(
                        SyncTokenQueryParamSyncStatePayload.serializer(),
                        SyncTokenQueryParamSyncStatePayload(syncToken = response.nextSyncToken)
                    )
                ),
                blob = JsonBlob(PG_JSON.encodeToString(responseSerializer, response))
            )
        }

        // Counts are page sizes, not rows actually changed. For example, 3 models and 2 deleted
        // uids give 3 and 2 in either branch, and the overwrite flag is passed through.
        return SavedCounts(
            newOrUpdatedCount = response.current.models.size,
            deletedCount = response.deleted.uids.size,
            overwrite = response.overwrite
        )
    }
}
