/*
 * Handles asset stages responses by deciding when a page is empty, turning the next sync token
 * into the new state, and storing the page. The IN_PROJECT_SYNC project flag, read on each save,
 * chooses how the page is stored. It is either applied at once through a blob applier, or kept as
 * a JSON blob together with the previous and next sync payloads. Either way, the counts come from
 * the response lists.
 */
package com.ixlebex.pgfoundation.sync.types.assetProgressTracking

import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.AssetStagesBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync.repositories.Payload
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenQueryParamSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.AssetStagesSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.sync_internal.sync.SyncStatePersistence
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.assetProgressTracking.AssetStagesResponseJson

class AssetStagesSyncResultManager(
  repository: ProjectObjectRepository,
  private val syncStatePersistence: SyncStatePersistence
) : DownloadSyncResultManager<AssetStagesResponseJson, SyncTokenQueryParamSyncStatePayload, ProjectObjectRepository>(
  objectRepository = repository
) {

  override val responseSerializer = AssetStagesResponseJson.serializer()

  /**
   * A response with no current or deleted items counts as empty, unless it carries the overwrite
   * flag.
   */
  override fun isResponseEmpty(response: AssetStagesResponseJson): Boolean {
    return !response.overwrite && response.current.isEmpty() && response.deleted.isEmpty()
  }

  /**
   * The incoming state is not used. The next state holds only the response's next sync token, and
   * moreData is passed through as hasMoreData.
   */
  override fun resultFromResponse(
    response: AssetStagesResponseJson,
    state: SyncTokenQueryParamSyncStatePayload?
  ) = DownloadSyncResult.WithNewSyncState(
    hasMoreData = response.moreData,
    nextState = SyncTokenQueryParamSyncStatePayload(
      response.nextSyncToken
    ), response = response
  )

  override fun saveResponse(response: AssetStagesResponseJson): SavedCounts {
    // With the flag off, the response is applied right away. With it on, the whole response is
    // serialized and upserted under the asset stages blob name. The stored sync state becomes
    // prevPayload, which is null when none is stored, and the new token becomes nextPayload.
    if (!objectRepository.projectFeatureFlagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.IN_PROJECT_SYNC)) {
      // if not using project sync, use blob applier
      val applier = AssetStagesBlobApplier(objectRepository)
      applier.saveResponse(response)
    } else {
      // new apply blob process
      objectRepository.projectSyncBlobsRepository.upsert(
        name = BlobIdentifier.AssetStages,
        prevPayload = syncStatePersistence.fetchSyncState(AssetStagesSyncStateSerialization.syncStateKey)?.payload?.let { Payload(it)},
        nextPayload = Payload(PG_JSON.encodeToString(SyncTokenQueryParamSyncStatePayload.serializer(), SyncTokenQueryParamSyncStatePayload(response.nextSyncToken))),
        blob = JsonBlob(PG_JSON.encodeToString(responseSerializer, response))
      )
    }

    // Counts come from the response, not from what was written. For example, 3 current items, 1
    // deleted item and overwrite false give SavedCounts(3, 1, false).
    return SavedCounts(
      response.current.size,
      response.deleted.size,
      response.overwrite
    )
  }
}
