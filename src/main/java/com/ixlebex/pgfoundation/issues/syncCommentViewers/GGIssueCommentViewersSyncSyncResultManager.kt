/*
 * Turns a downloaded issue-comment viewers response into stored data. The project's
 * IN_PROJECT_SYNC flag decides the route: saveResponse either applies the response at once through
 * IssueCommentViewerBlobApplier or keeps it as a JSON blob. Either way it reports one plus the
 * number of issue ids as saved, and it keeps no sync state between downloads.
 */
package com.ixlebex.pgfoundation.issues.syncCommentViewers

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.domain.featureflags.ProjectFeatureFlagsStore
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.project.blobAppliers.IssueCommentViewerBlobApplier
import com.ixlebex.pgfoundation.sync.repositories.BlobIdentifier
import com.ixlebex.pgfoundation.sync.repositories.JsonBlob
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.issues.permissions.GGIssueCommentViewersJson

class GGIssueCommentViewersSyncSyncResultManager(
    private val projectUid: ProjectUid,
    repository: ProjectObjectRepository,
    private val projectFeatureFlagsStore: ProjectFeatureFlagsStore
) : DownloadSyncResultManager<GGIssueCommentViewersJson, Nothing, ProjectObjectRepository>(repository) {

    override val responseSerializer = GGIssueCommentViewersJson.serializer()

    /**
     * Never reports empty, so a response with no issue ids is still saved and counts as 1.
     */
    override fun isResponseEmpty(response: GGIssueCommentViewersJson): Boolean {
        return false
    }

    override fun saveResponse(response: GGIssueCommentViewersJson): SavedCounts {
        // The flag is read from the repository's own store. When the flag is off, the viewers are
        // applied directly. When it is on, the response is re-encoded with the same serializer and
        // upserted under the IssueCommentsViewers blob identifier.
        if (!objectRepository.projectFeatureFlagsStore.booleanValueForProjectFlag(IxleBexProjectFeatureFlag.IN_PROJECT_SYNC)) {
            IssueCommentViewerBlobApplier(objectRepository).saveResponse(response)
        } else {
            objectRepository.projectSyncBlobsRepository.upsert (
                BlobIdentifier.IssueCommentsViewers, null, null, JsonBlob(PG_JSON.encodeToString(responseSerializer, response))
            )
        }

        // The count is the same for both branches. For example, a response with 3 issue ids
        // reports 4.
        return SavedCounts(1 + response.issueIds.size)
    }

    /**
     * The response is passed through with no state, because the state type is Nothing.
     */
    override fun resultFromResponse(
        response: GGIssueCommentViewersJson,
        state: Nothing?
    ): DownloadSyncResult<GGIssueCommentViewersJson, Nothing> = DownloadSyncResult.NoSyncState(false, response)
}
