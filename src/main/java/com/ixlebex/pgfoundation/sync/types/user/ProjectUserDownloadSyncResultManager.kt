/*
 * Handles responses from the project-user download sync. For each response, the IN_PROJECT_SYNC
 * project flag picks one of two paths: with the flag off, a ProjectUserBlobApplier applies the
 * users at once; with it on, the whole response is stored as a JSON blob along with the previous
 * and next sync-token payloads. Either way, the returned counts come from the response. The next
 * sync state is always built from the response's token.
 */
package com.ixlebex.pgfoundation.sync.types.user

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain_internal.KeyValueStore
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.ProjectUserBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync.repositories.Payload
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.ProjectUserSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.sync_internal.sync.SyncStatePersistence
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.user.ProjectUserEntityJson
import kotlinx.serialization.KSerializer

internal class ProjectUserDownloadSyncResultManager(
  repository: ProjectObjectRepository,
  val binaryResourceDownloader: BinaryResourceDownloader?,
  val keyValueStore: KeyValueStore?,
  private val syncStatePersistence: SyncStatePersistence
) :
  DownloadSyncResultManager<GGStandardDownloadSyncResponseJson<ProjectUserEntityJson, UserUid>, SyncTokenSyncStatePayload, ProjectObjectRepository>(repository) {
  /**
   * Decodes the standard download sync envelope, with ProjectUserEntityJson models and UserUid ids
   * for deletions.
   */
  override val responseSerializer: KSerializer<GGStandardDownloadSyncResponseJson<ProjectUserEntityJson, UserUid>> =
    GGStandardDownloadSyncResponseJson.serializer(ProjectUserEntityJson.serializer(), UserUid.serializer())

  /**
   * The same set instance is handed to every applier this manager creates, so whatever it holds
   * stays across saveResponse calls.
   */
  private val userIdsToDelete = mutableSetOf<UserUid>()

  override fun saveResponse(response: GGStandardDownloadSyncResponseJson<ProjectUserEntityJson, UserUid>): SavedCounts {
    if (
      !objectRepository.projectFeatureFlagsStore
        .booleanValueForProjectFlag(IxleBexProjectFeatureFlag.IN_PROJECT_SYNC)
    ) {
      ProjectUserBlobApplier(
        objectRepository,
        binaryResourceDownloader,
        keyValueStore,
        userIdsToDelete
      ).saveResponse(response)
    } else {
      // Reads the state stored under the same key the request manager uses, so it is the token
      // this response was requested with.
      val currentPayload = syncStatePersistence.fetchSyncState(
        ProjectUserSyncStateSerialization.syncStateKey
      )

      objectRepository
        .projectSyncBlobsRepository
        .upsert(
          name = BlobIdentifier.ProjectUser,
          prevPayload = currentPayload?.payload?.let { Payload(it) },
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
    // Counts are taken from the response on both paths, whether the users were applied or only
    // stored.
    return SavedCounts(
      newOrUpdatedCount = response.current.models.size,
      deletedCount = response.deleted.uids.size,
      overwrite = response.overwrite
    )
  }

  override fun isResponseEmpty(response: GGStandardDownloadSyncResponseJson<ProjectUserEntityJson, UserUid>): Boolean {
    // Responses are never treated as empty
    return false
  }

  /**
   * The incoming state is ignored. The next state always wraps response.nextSyncToken, and
   * hasMoreData is copied straight from the response.
   */
  override fun resultFromResponse(
    response: GGStandardDownloadSyncResponseJson<ProjectUserEntityJson, UserUid>,
    state: SyncTokenSyncStatePayload?
  ): DownloadSyncResult<GGStandardDownloadSyncResponseJson<ProjectUserEntityJson, UserUid>, SyncTokenSyncStatePayload> =
    DownloadSyncResult.WithNewSyncState(
      hasMoreData = response.hasMoreData,
      nextState = SyncTokenSyncStatePayload(response.nextSyncToken),
      response = response
    )

  public companion object {
    // Prefixes the key with the project uid: a uidString of "abc" gives
    // "abc_v2_users_sync_migrated".
    internal fun userSyncV2Migrated(projectUid: ProjectUid): String {
      val key = "_v2_users_sync_migrated"
      return projectUid.uidString + key
    }
  }
}
