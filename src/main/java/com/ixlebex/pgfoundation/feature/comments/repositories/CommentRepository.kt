/*
 * Declares the storage and sync contract for comments. Drafts are looked up and deleted by a
 * destination uid paired with a CommentType. Stored comments are read per destination, per parent
 * destination, per type or by uid, with separate reads that carry only unread status. Reads return
 * OneQuery or ListQuery wrappers rather than plain values. The write side commits drafts, deletes
 * comments by type, by uid or all at once, and builds push operations that are returned either as
 * OperationUid values or as PushOperation objects.
 */
package com.ixlebex.pgfoundation.feature.comments.repositories

import com.ixlebex.pgfoundation.CommentUid
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.models.comment.CommentDraftModel
import com.ixlebex.pgfoundation.models.comment.CommentListModel
import com.ixlebex.pgfoundation.models.comment.CommentType
import com.ixlebex.pgfoundation.models.comment.CommentUnreadModel
import com.ixlebex.pgfoundation.models.comment.EntityUrn
import com.ixlebex.pgfoundation.sync.operations.base.PushOperation

interface CommentRepository {

    companion object {
        /**
         * Compile-time constant of 50 in the companion, shared by implementations and callers;
         * nothing in this interface takes it as a parameter.
         */
        const val MAX_READ_COMMENTS = 50
    }

    /**
     * A draft is keyed by the pair of destination uid and type, so the same uid with two different
     * types names two separate drafts; deleteCommentDraft takes the same pair.
     */
    fun byCommentDestination(
        destinationUid: String,
        commentDestinationType: CommentType
    ): OneQuery<CommentDraftModel>

    fun saveCommentDraft(draft: CommentDraftModel)

    fun deleteCommentDraft(destinationUid: String, commentDestinationType: CommentType)

    fun latestSyncedComment(destinationUid: String): OneQuery<CommentListModel>

    fun byCommentParentDestination(parentDestinationUid: String): ListQuery<CommentListModel>

    fun byCommentParentDestinationUnreadStatusOnly(parentDestinationUid: String): ListQuery<CommentUnreadModel>

    /**
     * Yields a single Boolean wrapped in OneQuery, unlike the unread list read just above, which
     * returns one CommentUnreadModel per comment.
     */
    fun checkIfParentDestinationHasAnyUnreadComments(parentDestinationUid: String): OneQuery<Boolean>

    fun forUid(uid: CommentUid): OneQuery<CommentListModel>

    fun deleteByType(type: CommentType)

    fun deleteByUids(uids: List<CommentUid>)

    fun forDestinationSorted(destinationUid: String): ListQuery<CommentListModel>

    /**
     * Takes the same draft and user id as createComment but returns a CommentListModel instead of
     * a PushOperation.
     */
    fun commitDraft(userId: String, draft: CommentDraftModel): CommentListModel

    fun sentSuccess(uid: CommentUid)

    fun forProject(): ListQuery<CommentListModel>

    fun deleteAll()

    fun byCommentType(
        commentType: CommentType
    ): ListQuery<CommentListModel>

    fun selectAllUnreadForType(commentType: CommentType): ListQuery<CommentUnreadModel>

    /**
     * Shares its four parameters with pushFormCommentReturnOperation; this one gives back only the
     * OperationUid.
     */
    fun pushFormComment(
        operationDescription: String,
        createdBy: OxygenUid,
        body: String,
        entityUrn: EntityUrn
    ): OperationUid

    /**
     * One form uid covers the whole batch of comment uids, and the result is a list of
     * OperationUid rather than a single one.
     */
    fun markFormCommentsAsRead(
        operationDescription: String,
        formUid: String,
        commentUidList: List<CommentUid>
    ): List<OperationUid>

    fun createComment(
        operationDescription: String,
        draft: CommentDraftModel,
        userId: String
    ): PushOperation

    fun pushFormCommentReturnOperation(
        operationDescription: String,
        createdBy: OxygenUid,
        body: String,
        entityUrn: EntityUrn
    ): PushOperation
}
