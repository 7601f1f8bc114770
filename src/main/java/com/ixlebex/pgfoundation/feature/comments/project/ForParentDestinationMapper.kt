/*
 * Builds a ForParentDestination from the eleven decoded values of one comment row by passing them
 * to its constructor in the same order. As a Function11 object it can be handed to a cursor
 * mapper, which decodes the SqlCursor columns and then calls it once per row.
 */
package com.ixlebex.pgfoundation.feature.comments.project

/**
 * The singleton holds no state, so one instance serves every call. The type arguments fix the
 * parameter order, which must line up with the decode order of the eleven-column cursor mappers.
 */
internal object ForParentDestinationMapper : Function11<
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
        ForParentDestination> {
    /**
     * No value is checked or converted here. Nulls in the optional fields pass straight through,
     * and time receives the value the cursor mappers decode with createdAtAdapter.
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
    ): ForParentDestination = ForParentDestination(uid, type, destinationUid, parentUid, parentTitle,
        createdBy, userCreatedAt, time, sendingStatus, lastModifiedBy, isUnread)
}
