/*
 * Turns each downloaded assignee page into the next sync state and stores its rows.
 * resultFromResponse derives the new token state from the page alone, and saveResponse either
 * applies the rows at once or, when the in-project sync flag is on, stages the whole page as a
 * JSON blob next to the previous and next token payloads. Both paths report the same counts of
 * current and deleted rows plus the overwrite flag.
 */
package com.ixlebex.pgfoundation.sync.types.schedule

import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.ScheduleActivitiesAssigneeBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync.repositories.Payload
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.AnyDownloadSyncState
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.sync_internal.sync.ScheduleActivitiesAssigneeSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.SyncStatePersistence
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.schedule.ScheduleActivityAssigneeResponseJson
import kotlinx.serialization.KSerializer

/**
 * syncStatePersistence is read only in the blob-staging branch of saveResponse, to recover the
 * token payload stored before this page.
 */
class ScheduleActivityAsigneeDownloadSyncResultManager(
  repository: ProjectObjectRepository,
  private val syncStatePersistence: SyncStatePersistence
) : DownloadSyncResultManager<ScheduleActivityAssigneeResponseJson,
  SyncTokenSyncStatePayload,
  ProjectObjectRepository>(repository) {

  /**
   * The same serializer decodes assignee pages and re-encodes a page when it is staged as a blob.
   */
  override val responseSerializer: KSerializer<ScheduleActivityAssigneeResponseJson> =
    ScheduleActivityAssigneeResponseJson.serializer()

  /**
   * A page is empty only if it has no current or deleted rows, the server reports no further
   * page and it is not an overwrite. Empty lists with moreData set still continue paging.
   */
  override fun isResponseEmpty(response: ScheduleActivityAssigneeResponseJson) =
    response.current.isEmpty() && response.deleted.isEmpty() && response.moreData.not() && response.overwrite.not()

  /**
   * The incoming state is ignored: the next state is always built from response.nextSyncToken, and
   * response.moreData is passed alongside it with the unchanged response.
   */
  override fun resultFromResponse(
    response: ScheduleActivityAssigneeResponseJson,
    state: SyncTokenSyncStatePayload?
  ): DownloadSyncResult<ScheduleActivityAssigneeResponseJson, SyncTokenSyncStatePayload> =
    DownloadSyncResult.WithNewSyncState(
      response.moreData,
      SyncTokenSyncStatePayload(response.nextSyncToken),
      response
    )

  override fun saveResponse(response: ScheduleActivityAssigneeResponseJson): SavedCounts {
    // With IN_PROJECT_SYNC off, rows go straight through the assignee blob applier; with it on,
    // they are only staged in the project sync blobs repository.
    if (!objectRepository.projectFeatureFlagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.IN_PROJECT_SYNC)) {
      ScheduleActivitiesAssigneeBlobApplier(objectRepository).saveResponse(response)
    } else {
      // If no state is stored, or it has no payload, the upsert below receives null as the
      // previous payload.
      val syncState: AnyDownloadSyncState? =
        syncStatePersistence.fetchSyncState(ScheduleActivitiesAssigneeSyncStateSerialization.syncStateKey)
      // The staged record pairs the page with two tokens, the stored previous payload and a
      // freshly encoded payload holding response.nextSyncToken, plus the full response as JSON.
      objectRepository.projectSyncBlobsRepository.upsert(
        BlobIdentifier.ScheduleActivitiesAssignee,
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
    // Counts come from the page itself, so they match whichever branch ran; for example 3 current
    // and 1 deleted rows give SavedCounts(3, 1, response.overwrite).
    return SavedCounts(response.current.size, response.deleted.size, response.overwrite)
  }
}
