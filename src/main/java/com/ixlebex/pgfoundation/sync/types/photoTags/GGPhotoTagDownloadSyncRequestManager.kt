/*
 * Builds the download request for one project's photo tags, posted to the CAPI host. The base
 * class loads and saves the sync state through the repository's internal download sync state
 * repository, using PhotoTagSyncStateSerialization. requestBody sets the state's auto-tag
 * exclusion from the current project feature flag before encoding it as JSON. operationData labels
 * the work as a GG photo tag download task.
 */
package com.ixlebex.pgfoundation.sync.types.photoTags

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.domain.utility.OperationData
import com.ixlebex.pgfoundation.models.OperationDataFactory
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.DownloadTask
import com.ixlebex.pgfoundation.sync_internal.push.syncStatus.GGPhotoTagsSyncStatePayload
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncStateSyncRequestManager
import com.ixlebex.pgfoundation.sync_internal.sync.PhotoTagSyncStateSerialization
import com.ixlebex.pgfoundation.util_internal.PG_JSON

import kotlinx.serialization.serializer

internal class GGPhotoTagDownloadSyncRequestManager(
    projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    private val projectFeatureFlagsStore: ProjectFeatureFlagsStore
) : DownloadSyncStateSyncRequestManager<GGPhotoTagsSyncStatePayload>(
    repository.internalDownloadSyncStateRepository
) {

    override val syncStateSerialization = PhotoTagSyncStateSerialization

    override val path = "photos-backend/v0/project/$projectUid/photo_tags:sync"
    override val host = APIHost.CAPI
    override val requestMethod = Request.Method.POST

    /**
     * The flag is read on every request, so a change to PHOTO_AUTOTAGS takes effect on the next
     * page. With the flag on, excludeAutotags is false; with it off, it is true.
     */
    override fun requestBody(state: GGPhotoTagsSyncStatePayload?): String {
        val autoTagsDisabled = !projectFeatureFlagsStore.booleanValueForProjectFlag(
            IxleBexProjectFeatureFlag.PHOTO_AUTOTAGS
        )
        // With no stored state, a new payload is made with only excludeAutotags given. Otherwise
        // the stored payload, including its sync token, is kept and only that field is replaced.
        val updatedState =
            state?.copy(excludeAutotags = autoTagsDisabled)
                ?: GGPhotoTagsSyncStatePayload(excludeAutotags = autoTagsDisabled)
        return PG_JSON.encodeToString(serializer<GGPhotoTagsSyncStatePayload>(), updatedState) ?: "{}"
    }

    override fun operationData(): OperationData {
        return OperationDataFactory.newInstance(DownloadTask.GG_PHOTO_TAG)
    }
}
