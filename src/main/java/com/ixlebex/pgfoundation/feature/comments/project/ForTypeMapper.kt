/*
 * Builds a ForType from the eleven decoded values of a comment row, forwarding them positionally
 * to its constructor. As a Function11 singleton it can be passed to an eleven-column cursor
 * mapper, which supplies the values in the same order.
 */
package com.ixlebex.pgfoundation.feature.comments.project

/**
 * The object is stateless, so sharing it across queries is fine. The order of the type arguments
 * is the contract with the cursor mapper's column order.
 */
internal object ForTypeMapper : Function11<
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
        ForType> {
    /**
     * The second parameter is named type_. The value still flows into ForType in second position,
     * and nothing is validated or defaulted, so nulls stay null.
     */
    override fun invoke(
        uid: com.ixlebex.pgfoundation.CommentUid,
        type_: com.ixlebex.pgfoundation.domain.utility.DbEnum<com.ixlebex.pgfoundation.models.comment.CommentType>,
        destinationUid: kotlin.String,
        parentUid: kotlin.String?,
        parentTitle: kotlin.String?,
        createdBy: kotlin.String,
        userCreatedAt: com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime,
        time: com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime?,
        sendingStatus: com.ixlebex.pgfoundation.models.comment.CommentSendingStatus,
        lastModifiedBy: kotlin.String?,
        isUnread: kotlin.Boolean?,
    ): ForType = ForType(uid, type_, destinationUid, parentUid, parentTitle, createdBy, userCreatedAt, time,
        sendingStatus, lastModifiedBy, isUnread)
}
