package com.ixlebex.pgfoundation.sync.types.comments

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.models.OperationDataFactory
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.sync.project.DownloadTask
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncInMemoryStateRequestManager

/**
 * Pages through the project's comments by seq, 500 at a time, on the same v3 comments route that
 * CreateCommentRequest writes to. The seq is kept for the run only, so each run starts from the
 * first comment.
 */
internal class CommentsDownloadSyncRequestManager(
    projectUid: ProjectUid
) : DownloadSyncInMemoryStateRequestManager<CommentsSyncStatePayload>() {
    override val path = "/v3/project/$projectUid/comments"

    override val host = APIHost.CACAHUETE

    override val defaultQueryParams: Map<String, String> = mapOf("limit" to "500")

    override fun operationData() = OperationDataFactory.newInstance(DownloadTask.COMMENT)
}
