/*
 * Builds a LatestSynced from the eleven decoded values of one comment row by calling its
 * constructor with them in order. Its Function11 shape lets an eleven-column cursor mapper decode
 * a row and pass the results straight in.
 */
package com.ixlebex.pgfoundation.feature.comments.project

/**
 * The stateless singleton is shared by all callers. Its type arguments must stay aligned with the
 * cursor mapper's column order for the values to reach the right fields.
 */
internal object LatestSyncedMapper : Function11<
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
        LatestSynced> {
    /**
     * The third parameter is named destinationUid_ but is forwarded as the third constructor
     * argument. All values pass through unchanged.
     */
    override fun invoke(
        uid: com.ixlebex.pgfoundation.CommentUid,
        type: com.ixlebex.pgfoundation.domain.utility.DbEnum<com.ixlebex.pgfoundation.models.comment.CommentType>,
        destinationUid_: kotlin.String,
        parentUid: kotlin.String?,
        parentTitle: kotlin.String?,
        createdBy: kotlin.String,
        userCreatedAt: com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime,
        time: com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime?,
        sendingStatus: com.ixlebex.pgfoundation.models.comment.CommentSendingStatus,
        lastModifiedBy: kotlin.String?,
        isUnread: kotlin.Boolean?,
    ): LatestSynced = LatestSynced(uid, type, destinationUid_, parentUid, parentTitle, createdBy, userCreatedAt,
        time, sendingStatus, lastModifiedBy, isUnread)
}
