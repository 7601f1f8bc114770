/*
 * Builds a ForParentDestinationUnreadStatusOnly from uid, destination, parent and unread flag, in
 * the shape a four-argument cursor mapper expects.
 */
package com.ixlebex.pgfoundation.feature.comments.project

internal object ForParentDestinationUnreadStatusOnlyMapper : Function4<
        com.ixlebex.pgfoundation.CommentUid,
        kotlin.String,
        kotlin.String?,
        kotlin.Boolean?,
        ForParentDestinationUnreadStatusOnly> {
    /**
     * The arguments keep their order, and a null parentUid or isUnread stays null.
     */
    override fun invoke(
        uid: com.ixlebex.pgfoundation.CommentUid,
        destinationUid: kotlin.String,
        parentUid: kotlin.String?,
        isUnread: kotlin.Boolean?,
    ): ForParentDestinationUnreadStatusOnly = ForParentDestinationUnreadStatusOnly(uid, destinationUid, parentUid,
        isUnread)
}
