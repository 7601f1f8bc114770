/*
 * Holds one comment row as a plain value with generated equality, copying and destructuring over
 * its eleven fields in declared order.
 */
package com.ixlebex.pgfoundation.feature.comments.project

import com.ixlebex.pgfoundation.CommentUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.models.comment.CommentSendingStatus
import com.ixlebex.pgfoundation.models.comment.CommentType

/**
 * Unlike the column list CommentRowMapper takes, it has no Long? sequence; text, richText,
 * createdAt, destinationParentUid and isUnread may be null.
 */
data class ForDestinationSorted(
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
