/*
 * Turns each downloaded page of schedule workplan handoffs into the next sync step and stores the
 * page. resultFromResponse decides whether paging continues from moreData and sets the next state
 * from nextSyncToken. saveResponse picks a path from the IN_PROJECT_SYNC project flag: with the
 * flag off, a ScheduleWorkplanHandoffsBlobApplier applies the page. With it on, the page's JSON is
 * upserted as a blob, together with the stored and the new sync-state payloads. isResponseEmpty
 * lets the base class recognise a page that carries nothing.
 */
package com.ixlebex.pgfoundation.sync.types.schedule

import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.ScheduleWorkplanHandoffsBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync.repositories.Payload
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.sync_internal.sync.ScheduleWorkplanHandoffsSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.SyncStatePersistence
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.schedule.ScheduleWorkplanHandoffResponseJson

public class ScheduleWorkplanHandoffsDownloadSyncResultManager(
  repository: ProjectObjectRepository,
  private val syncStatePersistence: SyncStatePersistence
) : DownloadSyncResultManager<ScheduleWorkplanHandoffResponseJson, SyncTokenSyncStatePayload, ProjectObjectRepository>(repository) {
  override val responseSerializer = ScheduleWorkplanHandoffResponseJson.serializer()

  override fun isResponseEmpty(response: ScheduleWorkplanHandoffResponseJson): Boolean {
    // A row-less page with overwrite set still counts as non-empty. So does one with moreData set,
    // because paging continues.
    return response.current.isEmpty() && response.deleted.isEmpty() && !response.moreData && !response.overwrite
  }

  override fun resultFromResponse(response: ScheduleWorkplanHandoffResponseJson, state: SyncTokenSyncStatePayload?)
        : DownloadSyncResult<ScheduleWorkplanHandoffResponseJson, SyncTokenSyncStatePayload> {
    // The next state is built only from response.nextSyncToken, and the incoming state is not
    // consulted.
    return DownloadSyncResult.WithNewSyncState(
      hasMoreData = response.moreData,
      nextState = SyncTokenSyncStatePayload(response.nextSyncToken),
      response = response,
    )
  }

  override fun saveResponse(response: ScheduleWorkplanHandoffResponseJson): SavedCounts {
    // With the project flag off, the page is handed straight to the blob applier, and no
    // sync-state payloads are recorded here.
    if (!objectRepository.projectFeatureFlagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.IN_PROJECT_SYNC)) {
      ScheduleWorkplanHandoffsBlobApplier(objectRepository)
        .saveResponse(response)
    } else {
      // The currently stored state becomes prevPayload. If nothing is stored yet, as on a first
      // download, both state and prevPayload are null.
      val state = syncStatePersistence.fetchSyncState(key = ScheduleWorkplanHandoffsSyncStateSerialization.syncStateKey)
      val oldPayloadAsString = state?.payload

      // nextPayload is the new token encoded the same way the state is serialized, and the blob
      // holds the whole response encoded with responseSerializer.
      objectRepository.projectSyncBlobsRepository.upsert(
        name = BlobIdentifier.ScheduleWorkplanHandoffs,
        prevPayload = oldPayloadAsString?.let { Payload(payload = it) },
        nextPayload = Payload(PG_JSON.encodeToString(SyncTokenSyncStatePayload.serializer(), SyncTokenSyncStatePayload(response.nextSyncToken))),
        blob = JsonBlob(json = PG_JSON.encodeToString(responseSerializer, response))
      )
    }
    // The counts come from the response on either branch. For example, 3 current, 1 deleted and
    // overwrite false give SavedCounts(3, 1, false).
    return SavedCounts(response.current.size, response.deleted.size, response.overwrite)
  }
}
