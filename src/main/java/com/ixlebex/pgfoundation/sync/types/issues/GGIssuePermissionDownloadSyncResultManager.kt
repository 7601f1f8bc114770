/*
 * Decodes the issue permission response and stores it whole. Each response is treated as one
 * non-empty page with no more data and no sync state, so one request finishes the download. A
 * project feature flag decides whether the response is applied at once or stored as a JSON blob.
 */
package com.ixlebex.pgfoundation.sync.types.issues

import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.IssuePermissionBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.issues.permissions.GGIssuePermissionJson
import kotlinx.serialization.KSerializer

internal class GGIssuePermissionDownloadSyncResultManager(
        repository: ProjectObjectRepository
) : DownloadSyncResultManager<GGIssuePermissionJson, Nothing, ProjectObjectRepository>(repository) {

    override val responseSerializer: KSerializer<GGIssuePermissionJson> = GGIssuePermissionJson.serializer()

    /**
     * Passing false as the more-data flag stops paging after this single response.
     */
    override fun resultFromResponse(response: GGIssuePermissionJson, state: Nothing?) = DownloadSyncResult.NoSyncState(false, response)

    /**
     * A response is never treated as empty, so even one without entries still reaches
     * saveResponse.
     */
    override fun isResponseEmpty(response: GGIssuePermissionJson) = false

    override fun saveResponse(response: GGIssuePermissionJson): SavedCounts {
        // With IN_PROJECT_SYNC off, the applier writes the permissions at once. With it on, the
        // response is encoded again with the same serializer and upserted under IssuePermissions,
        // with both middle arguments null.
        if (!objectRepository.projectFeatureFlagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.IN_PROJECT_SYNC)) {
            IssuePermissionBlobApplier(objectRepository).saveResponse(response)
        } else {
            objectRepository.projectSyncBlobsRepository.upsert(BlobIdentifier.IssuePermissions, null, null, JsonBlob(PG_JSON.encodeToString(responseSerializer, response)))
        }
        // Both branches report a single saved item.
        return SavedCounts(1)
    }
}
