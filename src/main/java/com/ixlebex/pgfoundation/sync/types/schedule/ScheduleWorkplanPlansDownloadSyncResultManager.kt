/*
 * Handles each downloaded page of schedule workplan plans. resultFromResponse carries moreData
 * forward and makes the next state from nextSyncToken. saveResponse applies the page directly
 * through ScheduleWorkplanPlansBlobApplier when IN_PROJECT_SYNC is off. When the flag is on, it
 * stores the page as a JSON blob keyed BlobIdentifier.ScheduleWorkplanPlans, alongside the
 * previously stored sync-state payload and the new one. Both paths report counts taken from the
 * page itself.
 */
package com.ixlebex.pgfoundation.sync.types.schedule

import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.ScheduleWorkplanPlansBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync.repositories.Payload
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.sync_internal.sync.ScheduleWorkplanPlansSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.SyncStatePersistence
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.schedule.ScheduleWorkplanPlanResponseJson

public class ScheduleWorkplanPlansDownloadSyncResultManager(
  repository: ProjectObjectRepository,
  private val syncStatePersistence: SyncStatePersistence
) : DownloadSyncResultManager<ScheduleWorkplanPlanResponseJson, SyncTokenSyncStatePayload, ProjectObjectRepository>(repository) {
  override val responseSerializer = ScheduleWorkplanPlanResponseJson.serializer()

  override fun isResponseEmpty(response: ScheduleWorkplanPlanResponseJson): Boolean {
    // A page is empty only when both lists are empty and moreData and overwrite are false. A
    // row-less page with moreData still continues paging.
    return response.current.isEmpty() && response.deleted.isEmpty() && !response.moreData && !response.overwrite
  }

  override fun resultFromResponse(response: ScheduleWorkplanPlanResponseJson, state: SyncTokenSyncStatePayload?)
        : DownloadSyncResult<ScheduleWorkplanPlanResponseJson, SyncTokenSyncStatePayload> {
    // The state argument is ignored, and the new state depends only on the response's token.
    return DownloadSyncResult.WithNewSyncState(
      hasMoreData = response.moreData,
      nextState = SyncTokenSyncStatePayload(response.nextSyncToken),
      response = response,
    )
  }

  override fun saveResponse(response: ScheduleWorkplanPlanResponseJson): SavedCounts {
    // Flag off: the blob applier saves the rows, and no sync-state payloads are written by this
    // method.
    if (!objectRepository.projectFeatureFlagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.IN_PROJECT_SYNC)) {
      ScheduleWorkplanPlansBlobApplier(objectRepository)
        .saveResponse(response)
    } else {
      // The previous state is looked up under
      // ScheduleWorkplanPlansSyncStateSerialization.syncStateKey. A missing state leaves
      // prevPayload null.
      val state = syncStatePersistence.fetchSyncState(key = ScheduleWorkplanPlansSyncStateSerialization.syncStateKey)
      val oldPayloadAsString = state?.payload

      // The upsert records the prior payload, the encoded next token and the full response JSON
      // under one blob name.
      objectRepository.projectSyncBlobsRepository.upsert(
        name = BlobIdentifier.ScheduleWorkplanPlans,
        prevPayload = oldPayloadAsString?.let { Payload(payload = it) },
        nextPayload = Payload(PG_JSON.encodeToString(SyncTokenSyncStatePayload.serializer(), SyncTokenSyncStatePayload(response.nextSyncToken))),
        blob = JsonBlob(json = PG_JSON.encodeToString(responseSerializer, response))
      )
    }
    // For example, 5 current, 0 deleted and overwrite true give SavedCounts(5, 0, true), whichever
    // branch ran.
    return SavedCounts(response.current.size, response.deleted.size, response.overwrite)
  }
}
