/*
 * Stores each page of the role download sync and derives the next sync state from it.
 * resultFromResponse turns a page into paging info and the next token. saveResponse persists the
 * page. A project feature flag chooses between applying roles through ProjectRoleBlobApplier and
 * storing the raw response as a blob together with its previous and next sync states. The
 * roleIdsToDelete set is the only state this class keeps between pages.
 */
package com.ixlebex.pgfoundation.sync.types.user

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.RoleUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain_internal.KeyValueStore
import com.ixlebex.pgfoundation.feature.admin_internal.models.extensions.role.convert
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.ProjectRoleBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync.repositories.Payload
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.SyncTokenSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.ProjectRoleSyncStateSerialization
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.sync_internal.sync.SyncStatePersistence
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.role.RoleJson
import kotlinx.serialization.KSerializer

public class RoleDownloadSyncResultManager(
    repository: ProjectObjectRepository,
    public val keyValueStore: KeyValueStore?,
    private val syncStatePersistence: SyncStatePersistence
) : DownloadSyncResultManager<GGStandardDownloadSyncResponseJson<RoleJson, RoleUid>, SyncTokenSyncStatePayload, ProjectObjectRepository>(repository) {

    override val responseSerializer: KSerializer<GGStandardDownloadSyncResponseJson<RoleJson, RoleUid>> =
        RoleSerializer()

    /**
     * A single set is kept for the manager's whole life. The same instance goes to every
     * ProjectRoleBlobApplier this manager creates, so its contents are not reset between
     * responses.
     */
    private val roleIdsToDelete = mutableSetOf<RoleUid>()

    override fun resultFromResponse(
        response: GGStandardDownloadSyncResponseJson<RoleJson, RoleUid>,
        state: SyncTokenSyncStatePayload?
    ): DownloadSyncResult<GGStandardDownloadSyncResponseJson<RoleJson, RoleUid>, SyncTokenSyncStatePayload> {
        // The previous state is ignored. The next state is built only from the response's
        // nextSyncToken, and hasMoreData is passed through unchanged.
        return DownloadSyncResult.WithNewSyncState(
            response.hasMoreData,
            SyncTokenSyncStatePayload(response.nextSyncToken),
            response
        )
    }

    /**
     * Reports every role response as non-empty, whatever its current and deleted lists hold.
     */
    override fun isResponseEmpty(response: GGStandardDownloadSyncResponseJson<RoleJson, RoleUid>): Boolean {
        return false
    }

    override fun saveResponse(response: GGStandardDownloadSyncResponseJson<RoleJson, RoleUid>): SavedCounts {
        val domainCurrent = response.current.models.map { it.convert() }
        val deletedIds = response.deleted.uids

        // With IN_PROJECT_SYNC off, the applier handles the response. With it on, the whole
        // response is re-encoded with responseSerializer and stored under
        // BlobIdentifier.ProjectRole.
        if (!objectRepository.projectFeatureFlagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.IN_PROJECT_SYNC)) {
            ProjectRoleBlobApplier(
                objectRepository,
                keyValueStore,
                roleIdsToDelete
            ).saveResponse(response)
        } else {
            val prevSyncState = syncStatePersistence.fetchSyncState(ProjectRoleSyncStateSerialization.syncStateKey)
            // Null when no sync state has been saved under the role key yet. Otherwise the stored
            // payload string is wrapped unchanged.
            val prevSyncStateBlob = prevSyncState?.payload?.let { Payload(it) }
            objectRepository.projectSyncBlobsRepository.upsert(
                name = BlobIdentifier.ProjectRole,
                prevPayload = prevSyncStateBlob,
                nextPayload = Payload(
                    PG_JSON.encodeToString(
                        SyncTokenSyncStatePayload.serializer(),
                        SyncTokenSyncStatePayload(response.nextSyncToken)
                    )
                ),
                blob = JsonBlob(PG_JSON.encodeToString(responseSerializer, response))
            )
        }

        // Counts come from the response in both branches. For example, 3 current models and 2
        // deleted uids give SavedCounts(3, 2, response.overwrite).
        return SavedCounts(domainCurrent.size, deletedIds.size, response.overwrite)
    }

    public companion object {
        /**
         * Builds a per-project key. For example, a uidString of "p1" gives
         * "p1_v2_role_sync_migrated".
         */
        internal fun roleSyncV2Migrated(projectUid: ProjectUid) = "${projectUid.uidString}_v2_role_sync_migrated"
    }
}
