/*
 * Represents a listed comment with its send state and timestamps; createdAt may be null, while
 * userCreatedAt may not.
 */
package com.ixlebex.pgfoundation.models.comment

import com.ixlebex.pgfoundation.CommentUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

class CommentListModel(
    val uid: CommentUid,
    val projectUid: ProjectUid,
    val type: CommentType,
    val destinationUid: String,
    val text: String?,
    val richText: String?,
    val createdBy: String,
    val userCreatedAt: AbsoluteDateTime,
    val createdAt: AbsoluteDateTime?,
    val sendingStatus: CommentSendingStatus,
    val destinationParentUid: String?,
    val isUnread: Boolean?
) {
    /**
     * Parsed again on every read and not cached; throws EntityUrnException when destinationUid
     * starts with no known form prefix.
     */
    val entityUrn: EntityUrn
        get() = EntityUrn.toEntityUrn(destinationUid)
}
