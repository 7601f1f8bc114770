package com.ixlebex.pgfoundation.sync.types.comments

import com.ixlebex.pgfoundation.feature.comments.project.Comment
import com.ixlebex.pgfoundation.models.comment.CommentSendingStatus
import com.ixlebex.pgfoundation.models.comment.CommentType
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResult
import com.ixlebex.pgfoundation.sync_internal.sync.DownloadSyncResultManager
import com.ixlebex.pgfoundation.sync_internal.sync.SavedCounts
import com.ixlebex.pgfoundation.utility.toDbEnum
import com.ixlebex.pgfoundation.wire_internal.models.comment.CommentJson
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

/**
 * Stores each page of project comments; an empty page ends the download.
 */
internal class CommentsDownloadSyncResultManager(repository: ProjectObjectRepository) :
    DownloadSyncResultManager<List<CommentJson>, CommentsSyncStatePayload, ProjectObjectRepository>(repository) {

    override val responseSerializer: KSerializer<List<CommentJson>> = ListSerializer(CommentJson.serializer())

    override fun isResponseEmpty(response: List<CommentJson>): Boolean = response.isEmpty()

    /**
     * The next page starts after the highest seq of this one; an empty page keeps the seq it was
     * asked with and ends the paging.
     */
    override fun resultFromResponse(
        response: List<CommentJson>,
        state: CommentsSyncStatePayload?
    ): DownloadSyncResult<List<CommentJson>, CommentsSyncStatePayload> =
        DownloadSyncResult.WithNewSyncState(
            hasMoreData = response.isNotEmpty(),
            nextState = CommentsSyncStatePayload(response.maxOfOrNull { it.seq } ?: state?.seq ?: 0),
            response = response
        )

    override fun saveResponse(response: List<CommentJson>): SavedCounts {
        objectRepository.internalCommentRepository.saveFromServer(response.map { it.toComment() })
        return SavedCounts(newOrUpdatedCount = response.size)
    }
}

/**
 * Downloaded comments are sent. Project comments have no destination, so their destinationUid is
 * empty. Without a user_created_at the server's created_at stands for both dates.
 */
private fun CommentJson.toComment(): Comment {
    val commentType = type.toDbEnum()
    return Comment(
        uid = uid,
        type = commentType,
        destinationUid = if (commentType.enumValue(CommentType.UNKNOWN) == CommentType.PROJECT) "" else dest.orEmpty(),
        text = text,
        richText = richText,
        createdBy = createdBy,
        userCreatedAt = userCreatedAt ?: createdAt,
        createdAt = createdAt,
        sequence = seq,
        sendingStatus = CommentSendingStatus.SENT,
        destinationParentUid = null,
        isUnread = null
    )
}
