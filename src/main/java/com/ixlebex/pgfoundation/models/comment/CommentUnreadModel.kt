/*
 * Tracks read state for one comment and derives its target entity from destinationUid on every
 * access.
 */
package com.ixlebex.pgfoundation.models.comment

import com.ixlebex.pgfoundation.CommentUid

class CommentUnreadModel(
    val uid: CommentUid,
    val destinationUid: String,
    val destinationParentUid: String?,
    val isUnread: Boolean?
) {
    val entityUrn: EntityUrn
        get() = EntityUrn.toEntityUrn(destinationUid)
}
