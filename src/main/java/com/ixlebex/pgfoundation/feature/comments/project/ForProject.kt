package com.ixlebex.pgfoundation.feature.comments.project

import com.ixlebex.pgfoundation.CommentUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.models.comment.CommentSendingStatus
import com.ixlebex.pgfoundation.models.comment.CommentType

/**
 * userCreatedAt is always set but createdAt may be null, so sorting or display by createdAt must
 * handle its absence.
 */
data class ForProject(
    val uid: CommentUid,
    val type: DbEnum<CommentType>,
    val destinationUid: String,
    val text: String?,
    val richText: String?,
    val createdBy: String,
    val userCreatedAt: AbsoluteDateTime,
    val createdAt: AbsoluteDateTime?,
    val sendingStatus: CommentSendingStatus,
    val destinationParentUid: String?,
    val isUnread: Boolean?
)
