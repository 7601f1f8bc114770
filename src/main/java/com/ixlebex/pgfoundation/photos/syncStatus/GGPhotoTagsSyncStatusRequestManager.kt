/*
 * Builds the sync-status request for one project's photo tags, sent to a project-scoped path on
 * the CAPI host. The body comes from the stored download sync states for the companion's keys,
 * read from the repository inherited from SyncStatusRequestManager. Each stored state yields a
 * sync token, which is wrapped with the key name and an autotag exclusion flag taken from the
 * project feature flags. The companion's key list is also used by the operation factory for the
 * operation's condition.
 */
package com.ixlebex.pgfoundation.photos.syncStatus

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.info
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.sync.DownloadSyncStateKey
import com.ixlebex.pgfoundation.domain.utility.OperationData
import com.ixlebex.pgfoundation.models.OperationDataFactory
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.repositories.ProjectDownloadSyncStateRepositoryImpl
import com.ixlebex.pgfoundation.sync.project.DownloadTask
import com.ixlebex.pgfoundation.syncStatus.SyncStatusRequestManager
import com.ixlebex.pgfoundation.sync_internal.push.utility.SyncTokenUtil
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire.syncstatus.SyncStatusRequestPayload
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.serializer

class GGPhotoTagsSyncStatusRequestManager(
    projectUid: ProjectUid,
    repository: ProjectDownloadSyncStateRepositoryImpl,
    private val projectFeatureFlagsStore: ProjectFeatureFlagsStore,
) : SyncStatusRequestManager(repository) {
    /**
     * Returns the companion list, so this instance and the factory's condition read the same keys.
     */
    override val keys: List<DownloadSyncStateKey>
        get() = syncKeys

    override val path: String = "/photos-backend/v0/project/${projectUid}/photo_tags:sync-status"

    override val host: APIHost = APIHost.CAPI

    /**
     * state is typed Nothing?, so only null can be passed, and it is ignored. States whose token
     * cannot be extracted are logged and dropped. The rest become entries whose referenceId is the
     * key name, and the list is encoded as a JSON array. Example: if the GG_PHOTO_TAGS state has
     * no token, the body is "[]".
     */
    override fun requestBody(state: Nothing?) = repository
        .fetchSyncStates(keys)
        .mapNotNull { payload ->
            val tokenInfo = SyncTokenUtil.extractSyncTokenFromSyncStatePayload(payload.payload)

            if (tokenInfo == null) Logging.info(
                "SyncStatusRequestManager",
                "Unable to retrieve syncToken for sync-status request ${payload.key}"
            )

            // The intermediate payload only carries the token and key name into the next map step.
            tokenInfo?.let { SyncStatusRequestPayload(tokenInfo, payload.key.name) }
        }.map { payload ->
            GGPhotoTagsSyncStatusStatePayload(
                payload.syncToken,
                payload.referenceId,
                excludeAutotags = projectFeatureFlagsStore.booleanValueForProjectFlag(
                    IxleBexProjectFeatureFlag.PHOTO_AUTOTAGS
                ).not()
            )
        }.let {
            PG_JSON.encodeToString(ListSerializer(serializer<GGPhotoTagsSyncStatusStatePayload>()), it)
        }

    override fun operationData(): OperationData = OperationDataFactory.newInstance(
        downloadTask = DownloadTask.GG_PHOTO_TAG_SYNC_STATUS
    )

    /**
     * A single key today, so the body holds at most one entry.
     */
    companion object {
        val syncKeys = listOf(
            DownloadSyncStateKey.GG_PHOTO_TAGS
        )
    }
}
