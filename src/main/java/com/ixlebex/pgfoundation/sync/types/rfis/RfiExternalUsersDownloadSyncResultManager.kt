/*
 * Turns each page of the RFI external-users sync into a result carrying the next sync token, and
 * saves that page. The next state comes from the page itself. In in-project sync mode, the manager
 * also reads the state already persisted, so the blob records the move from the old token to the
 * new one. With the in-project sync flag off the page is applied directly through the blob
 * applier. With it on, the serialized page is upserted as a blob alongside previous and next
 * sync-state payloads. Either way the reported counts come straight from the page.
 */
package com.ixlebex.pgfoundation.sync.types.rfis

import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.RfiExternalUsersBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync.repositories.Payload
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.RfiExternalUsersSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.sync_internal.sync.SyncStatePersistence
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.UidObjectJson
import com.ixlebex.pgfoundation.wire_internal.models.rfi.RfiDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.user.ProjectUserEntityJson

internal class RfiExternalUsersDownloadSyncResultManager(
    repository: ProjectObjectRepository,
    private val syncStatePersistence: SyncStatePersistence
) : DownloadSyncResultManager<
        RfiDownloadSyncResponseJson<ProjectUserEntityJson, UidObjectJson<UserUid>>,
        SyncTokenSyncStatePayload,
        ProjectObjectRepository>(
    repository
) {


    /**
     * Built by RfiExternalUsersSerializer for the generic response type; the same serializer also
     * encodes the blob stored in in-project sync mode.
     */
    override val responseSerializer = RfiExternalUsersSerializer()

    /**
     * A page is empty only when it has neither current models nor deleted uids nor the overwrite
     * flag; any one alone makes it non-empty.
     */
    override fun isResponseEmpty(
        response: RfiDownloadSyncResponseJson<ProjectUserEntityJson, UidObjectJson<UserUid>>
    ) = response.current.models.isEmpty() && response.deleted.uids.isEmpty() && !response.overwrite

    /**
     * The next state wraps only response.nextSyncToken and the incoming state is ignored;
     * hasMoreData from the page decides whether another request follows.
     */
    override fun resultFromResponse(
        response: RfiDownloadSyncResponseJson<ProjectUserEntityJson, UidObjectJson<UserUid>>,
        state: SyncTokenSyncStatePayload?
    ) = DownloadSyncResult.WithNewSyncState(
        hasMoreData = response.hasMoreData,
        response = response,
        nextState = SyncTokenSyncStatePayload(response.nextSyncToken)
    )

    override fun saveResponse(
        response: RfiDownloadSyncResponseJson<ProjectUserEntityJson, UidObjectJson<UserUid>>
    ): SavedCounts {

        if (!objectRepository.projectFeatureFlagsStore.booleanValueForProjectFlag(
                IxleBexProjectFeatureFlag.IN_PROJECT_SYNC
            )
        ) {

            val applier =
                RfiExternalUsersBlobApplier(objectRepository)
            applier.saveResponse(response)
        } else {
            // In-project sync: store the response blob together with the previous and next sync states
            val syncState = syncStatePersistence.fetchSyncState(RfiExternalUsersSyncStateSerialization.syncStateKey)

            objectRepository.projectSyncBlobsRepository.upsert(
                name = BlobIdentifier.RfiExternalUsers,
                prevPayload = syncState?.payload?.let { Payload(it) },
                nextPayload = Payload(
                    PG_JSON.encodeToString(
                        SyncTokenSyncStatePayload.serializer(),
                        SyncTokenSyncStatePayload(response.nextSyncToken)
                    )
                ),
                blob = PG_JSON.encodeToString(responseSerializer, response).let { JsonBlob(it) }
            )
        }

        // Example: a page with 3 models, 2 deleted uids and overwrite false yields SavedCounts(3,
        // 2, false).
        return SavedCounts(
            newOrUpdatedCount = response.current.models.size,
            deletedCount = response.deleted.uids.size,
            overwrite = response.overwrite
        )
    }
}
