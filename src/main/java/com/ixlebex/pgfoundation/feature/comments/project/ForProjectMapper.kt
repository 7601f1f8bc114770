/*
 * Builds a ForProject from the eleven decoded values of one comment row, passing them positionally
 * to its constructor. It matches the Function11 shape expected by the eleven-column cursor
 * mappers, so one of them can decode the row and then call this object.
 */
package com.ixlebex.pgfoundation.feature.comments.project

/**
 * The object is stateless and shared. If a parameter is added or reordered, the type arguments,
 * the invoke signature and the cursor decode order must all change together, or values land in the
 * wrong fields.
 */
internal object ForProjectMapper : Function11<
        com.ixlebex.pgfoundation.CommentUid,
        com.ixlebex.pgfoundation.domain.utility.DbEnum<com.ixlebex.pgfoundation.models.comment.CommentType>,
        kotlin.String,
        kotlin.String?,
        kotlin.String?,
        kotlin.String,
        com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime,
        com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime?,
        com.ixlebex.pgfoundation.models.comment.CommentSendingStatus,
        kotlin.String?,
        kotlin.Boolean?,
        ForProject> {
    /**
     * Every argument is forwarded unchanged, so nullability comes from the cursor mapper. The
     * eighth value, time, is the column decoded with createdAtAdapter.
     */
    override fun invoke(
        uid: com.ixlebex.pgfoundation.CommentUid,
        type: com.ixlebex.pgfoundation.domain.utility.DbEnum<com.ixlebex.pgfoundation.models.comment.CommentType>,
        destinationUid: kotlin.String,
        parentUid: kotlin.String?,
        parentTitle: kotlin.String?,
        createdBy: kotlin.String,
        userCreatedAt: com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime,
        time: com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime?,
        sendingStatus: com.ixlebex.pgfoundation.models.comment.CommentSendingStatus,
        lastModifiedBy: kotlin.String?,
        isUnread: kotlin.Boolean?,
    ): ForProject = ForProject(uid, type, destinationUid, parentUid, parentTitle, createdBy, userCreatedAt, time,
        sendingStatus, lastModifiedBy, isUnread)
}
