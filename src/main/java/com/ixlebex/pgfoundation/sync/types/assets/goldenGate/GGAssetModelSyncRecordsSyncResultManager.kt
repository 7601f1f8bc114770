/*
 * Stores each asset model sync records page and reports what it held. When the project's
 * in-project-sync flag is off, the page is applied at once through a fresh blob applier. When the
 * flag is on, it is upserted as a JSON blob along with the previously stored state payload and a
 * payload holding the response's next sync token. Both paths return the same counts, and
 * resultFromResponse advances the state from the next sync token on every page.
 */
package com.ixlebex.pgfoundation.sync.types.assets.goldenGate

import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.AssetModelSyncRecordsBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync.repositories.Payload
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenQueryParamSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.AssetStatusSetSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.sync_internal.sync.SyncStatePersistence
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.asset.goldenGate.AssetModelSyncResponseJson

import kotlinx.serialization.KSerializer

/**
 * The syncStatePersistence given here is read only on the blob path of saveResponse.
 */
internal class GGAssetModelSyncRecordsSyncResultManager(
    repository: ProjectObjectRepository,
    private val syncStatePersistence: SyncStatePersistence,
) : DownloadSyncResultManager<AssetModelSyncResponseJson, SyncTokenQueryParamSyncStatePayload, ProjectObjectRepository>(
    repository
) {
    override val responseSerializer: KSerializer<AssetModelSyncResponseJson> =
        AssetModelSyncResponseJson.serializer()

    override fun saveResponse(response: AssetModelSyncResponseJson): SavedCounts {
        // Without in-project sync the response is applied right away; otherwise it is stored as a blob.
        if (objectRepository.projectFeatureFlagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.IN_PROJECT_SYNC).not()) {
            // A new applier is created for every response on this path; nothing is cached between
            // pages.
            val blobApplier = AssetModelSyncRecordsBlobApplier(objectRepository)
            blobApplier.saveResponse(response)
        } else {
            val resultSyncState = syncStatePersistence.fetchSyncState(AssetStatusSetSyncStateSerialization.syncStateKey)
            // If no state is stored yet, the previous payload is passed as null. The next payload
            // and the blob are both encoded with PG_JSON, so reading them back needs the same JSON
            // settings.
            objectRepository.projectSyncBlobsRepository.upsert(
                BlobIdentifier.AssetModelSyncRecords,
                resultSyncState?.payload?.let { Payload(it) },
                Payload(PG_JSON.encodeToString(SyncTokenQueryParamSyncStatePayload.serializer(), SyncTokenQueryParamSyncStatePayload(response.nextSyncToken))),
                JsonBlob(PG_JSON.encodeToString(responseSerializer, response))
            )
        }

        // Counts are taken from the response whichever branch ran, so they report what was
        // received, not what the applier or blob store did with it.
        return SavedCounts(
            response.current.size,
            response.deleted.size,
            response.overwrite
        )
    }

    /**
     * As in the asset result manager, overwrite is checked here. A response with no current or
     * deleted entries counts as empty only if overwrite is not set.
     */
    override fun isResponseEmpty(response: AssetModelSyncResponseJson): Boolean =
        response.current.isEmpty() && response.deleted.isEmpty() && response.overwrite.not()

    /**
     * The incoming state is unused; the new state holds only response.nextSyncToken, and moreData
     * is forwarded so the caller knows whether to fetch again.
     */
    override fun resultFromResponse(
        response: AssetModelSyncResponseJson,
        state: SyncTokenQueryParamSyncStatePayload?
    ): DownloadSyncResult<AssetModelSyncResponseJson, SyncTokenQueryParamSyncStatePayload> = DownloadSyncResult.WithNewSyncState(
        response.moreData,
        SyncTokenQueryParamSyncStatePayload(response.nextSyncToken),
        response
    )
}
