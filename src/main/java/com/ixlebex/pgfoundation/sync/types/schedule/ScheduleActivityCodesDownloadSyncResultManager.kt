/*
 * Converts each downloaded activity-code page into the next sync state and persists its entries.
 * resultFromResponse takes the new token only from the page, and saveResponse either applies
 * entries immediately or, with the in-project sync flag on, stages the page as a JSON blob along
 * with the previous and next token payloads. Either way it returns counts of current and deleted
 * entries and the overwrite flag.
 */
package com.ixlebex.pgfoundation.sync.types.schedule

import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.ScheduleActivityCodesBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync.repositories.Payload
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.AnyDownloadSyncState
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.sync_internal.sync.ScheduleActivityCodesSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.SyncStatePersistence
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.schedule.ScheduleActivityCodeResponseJson
import kotlinx.serialization.KSerializer

/**
 * syncStatePersistence is consulted only when saveResponse stages a blob, to read the token
 * payload saved before this page.
 */
class ScheduleActivityCodesDownloadSyncResultManager(
  repository: ProjectObjectRepository,
  private val syncStatePersistence: SyncStatePersistence
) : DownloadSyncResultManager<ScheduleActivityCodeResponseJson,
  SyncTokenSyncStatePayload,
  ProjectObjectRepository>(repository) {

  /**
   * Used both to decode activity-code pages and to re-encode a page stored as a blob.
   */
  override val responseSerializer: KSerializer<ScheduleActivityCodeResponseJson> =
    ScheduleActivityCodeResponseJson.serializer()

  /**
   * The sync stops here only when a page has no current or deleted entries and moreData and
   * overwrite are false. An empty page with more to come is not treated as empty.
   */
  override fun isResponseEmpty(response: ScheduleActivityCodeResponseJson) =
    response.current.isEmpty() && response.deleted.isEmpty() && response.moreData.not() && response.overwrite.not()

  /**
   * The passed-in state is not used; the new state wraps response.nextSyncToken and is returned
   * with response.moreData and the response itself.
   */
  override fun resultFromResponse(
    response: ScheduleActivityCodeResponseJson,
    state: SyncTokenSyncStatePayload?
  ): DownloadSyncResult<ScheduleActivityCodeResponseJson, SyncTokenSyncStatePayload> =
    DownloadSyncResult.WithNewSyncState(
      response.moreData,
      SyncTokenSyncStatePayload(response.nextSyncToken),
      response
    )

  override fun saveResponse(response: ScheduleActivityCodeResponseJson): SavedCounts {
    // When IN_PROJECT_SYNC is off, entries are written at once by the activity codes blob applier;
    // when on, they are staged instead.
    if (!objectRepository.projectFeatureFlagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.IN_PROJECT_SYNC)) {
      ScheduleActivityCodesBlobApplier(objectRepository).saveResponse(response)
    } else {
      // A missing stored state, or one without a payload, leaves the previous payload null in the
      // upsert.
      val syncState: AnyDownloadSyncState? =
        syncStatePersistence.fetchSyncState(ScheduleActivityCodesSyncStateSerialization.syncStateKey)
      // Stores the page under the activity codes blob identifier with the earlier token payload, a
      // new payload encoding response.nextSyncToken, and the response serialized to JSON.
      objectRepository.projectSyncBlobsRepository.upsert(
        BlobIdentifier.ScheduleActivityCodes,
        syncState?.payload?.let { Payload(it) },
        Payload(
          PG_JSON.encodeToString(
            SyncTokenSyncStatePayload.serializer(),
            SyncTokenSyncStatePayload(response.nextSyncToken)
          )
        ),
        JsonBlob(PG_JSON.encodeToString(responseSerializer, response))
      )
    }
    // Counts are read from the page in both branches; a page with 5 current and 0 deleted entries
    // yields SavedCounts(5, 0, response.overwrite).
    return SavedCounts(response.current.size, response.deleted.size, response.overwrite)
  }
}
