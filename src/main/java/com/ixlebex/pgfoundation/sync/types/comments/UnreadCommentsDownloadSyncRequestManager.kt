package com.ixlebex.pgfoundation.sync.types.comments

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.models.OperationDataFactory
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.sync.project.DownloadTask
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncInMemoryStateRequestManager

/**
 * Fetches the current user's unread comment counts of the project, under the v3 comments route.
 * No sync token is sent; every fetch returns the full set.
 */
internal class UnreadCommentsDownloadSyncRequestManager(
    projectUid: ProjectUid
) : DownloadSyncInMemoryStateRequestManager<Nothing>() {
    override val path = "/v3/project/$projectUid/comments/unread_counts"

    override val host = APIHost.CACAHUETE

    override fun operationData() = OperationDataFactory.newInstance(DownloadTask.UNREAD_COMMENTS)
}
