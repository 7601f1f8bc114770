/*
 * Handles asset category status step set responses. Emptiness and counts come from the current and
 * deleted lists. The next sync token becomes the new state. Each save is routed by the
 * IN_PROJECT_SYNC project flag. With the flag off, the page goes straight through a blob applier.
 * With it on, the page is kept as a JSON blob alongside the previous and next sync payloads.
 */
package com.ixlebex.pgfoundation.sync.types.assets.goldenGate

import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.AssetCategoryStatusSetBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync.repositories.Payload
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenQueryParamSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.AssetCategoryStatusSetSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.sync_internal.sync.SyncStatePersistence
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.asset.AssetCategoryStatusStepSetResponseJson

class AssetCategoryStatusStepSetDownloadSyncResultManager(
  repository: ProjectObjectRepository,
  private val syncStatePersistence: SyncStatePersistence
) : DownloadSyncResultManager<
  AssetCategoryStatusStepSetResponseJson,
  SyncTokenQueryParamSyncStatePayload,
  ProjectObjectRepository
  >(
  objectRepository = repository
) {

  override val responseSerializer = AssetCategoryStatusStepSetResponseJson.serializer()

  // No overwrite flag is consulted here, so a page is empty whenever both of its lists are empty.
  override fun isResponseEmpty(response: AssetCategoryStatusStepSetResponseJson): Boolean {
    return response.current.isEmpty() && response.deleted.isEmpty()
  }

  // The incoming state is ignored. The new state wraps only the response's next sync token, and
  // moreData passes through as hasMoreData.
  override fun resultFromResponse(
    response: AssetCategoryStatusStepSetResponseJson,
    state: SyncTokenQueryParamSyncStatePayload?
  ) = DownloadSyncResult.WithNewSyncState(
    hasMoreData = response.moreData,
    nextState = SyncTokenQueryParamSyncStatePayload(
      response.nextSyncToken
    ), response = response
  )

  override fun saveResponse(response: AssetCategoryStatusStepSetResponseJson): SavedCounts {
    // With the flag on, prevPayload is read under the status set sync state key and is null when
    // no state is stored. nextPayload is the next token encoded as JSON, and the whole response is
    // stored as the blob under the status set name.
    if (!objectRepository.projectFeatureFlagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.IN_PROJECT_SYNC)) {
      // if not using project sync, use blob applier
      val applier = AssetCategoryStatusSetBlobApplier(objectRepository)
      applier.saveResponse(response)
    } else {
      // new apply blob process
      objectRepository.projectSyncBlobsRepository.upsert(
        name = BlobIdentifier.AssetCategoryStatusSet,
        prevPayload = syncStatePersistence.fetchSyncState(
          AssetCategoryStatusSetSyncStateSerialization.syncStateKey
        )?.payload?.let { Payload(it) },
        nextPayload = Payload(
          PG_JSON.encodeToString(
            SyncTokenQueryParamSyncStatePayload.serializer(),
            SyncTokenQueryParamSyncStatePayload(response.nextSyncToken)
          )
        ),
        blob = JsonBlob(PG_JSON.encodeToString(responseSerializer, response))
      )
    }

    // Counts are taken from the response on both paths. For example, 5 current items and 2 deleted
    // items give SavedCounts(5, 2).
    return SavedCounts(
      response.current.size,
      response.deleted.size
    )
  }
}
