/*
 * Applies one downloaded sync page of issue comments to local storage. Each model in the
 * response's current list becomes a Comment and is saved through the internal comment repository.
 * The uids in its deleted list are then wrapped as CommentUid and removed. The serializer field
 * gives the BlobApplier caller the decoder for this response type, and saveResponse takes the
 * decoded value.
 */
package com.ixlebex.pgfoundation.sync.project.blobAppliers

import com.ixlebex.pgfoundation.CommentUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.comments.project.Comment
import com.ixlebex.pgfoundation.models.comment.CommentSendingStatus
import com.ixlebex.pgfoundation.models.comment.CommentType
import com.ixlebex.pgfoundation.repositories.ProjectObjectRepository
import com.ixlebex.pgfoundation.sync.types.issues.IssueCommentsResponseSerializer
import com.ixlebex.pgfoundation.sync_internal.sync.project.BlobApplier
import com.ixlebex.pgfoundation.util_internal.lazyMap
import com.ixlebex.pgfoundation.wire_internal.models.GGStandardDownloadSyncResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.issues.GGIssueCommentJson

internal class IssueCommentBlobApplier(
    private val objectRepository: ProjectObjectRepository
) : BlobApplier<GGStandardDownloadSyncResponseJson<GGIssueCommentJson, String>> {
    override val serializer = IssueCommentsResponseSerializer()

    override fun saveResponse(response: GGStandardDownloadSyncResponseJson<GGIssueCommentJson, String>) {
        response.current.models.lazyMap {
            // Every comment from this response is stored as a read GG_ISSUE comment with status
            // SENT. userCreatedAt reuses createdAt, and a missing creator becomes an empty
            // createdBy rather than null.
            Comment(
                uid = it.uid,
                type = DbEnum.Value(CommentType.GG_ISSUE),
                destinationUid = it.issueUid.uidString,
                text = it.body,
                richText = null,
                createdBy = it.createdByUid?.uidString ?: "",
                userCreatedAt = it.createdAt,
                createdAt = it.createdAt,
                sequence = null,
                sendingStatus = CommentSendingStatus.SENT,
                destinationParentUid = null,
                isUnread = false
            )
        }.let {
            // The whole mapped collection goes to saveFromServer in a single call.
            objectRepository.internalCommentRepository.saveFromServer(it)
        }

        // Deleted entries arrive as plain strings, so each is wrapped in a CommentUid. The delete
        // runs after the save, so a uid listed in both current and deleted is saved first and then
        // deleted. An empty deleted list is still passed to delete.
        val idsToDelete = response.deleted.uids.map { CommentUid(it) }

        objectRepository.internalCommentRepository.delete(idsToDelete)
    }
}
