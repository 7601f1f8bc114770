/*
 * Turns the twelve column values of one comment row into a Comment, passing each argument through
 * unchanged in the order received; it does no decoding or checking of its own.
 */
package com.ixlebex.pgfoundation.feature.comments.project

import com.ixlebex.pgfoundation.CommentUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.models.comment.CommentSendingStatus
import com.ixlebex.pgfoundation.models.comment.CommentType

/**
 * As an object it is one shared, stateless instance, so nothing carries over between rows. Only
 * text, richText, createdAt, sequence, destinationParentUid and isUnread may be null; the other
 * inputs are non-null by type.
 */
@PublishedApi
internal object CommentRowMapper : (
  CommentUid,
  DbEnum<CommentType>,
  String,
  String?,
  String?,
  String,
  AbsoluteDateTime,
  AbsoluteDateTime?,
  Long?,
  CommentSendingStatus,
  String?,
  Boolean?
) -> Comment {
  /**
   * Arguments go to Comment by position. text, richText and destinationParentUid are all String?, so a swapped order still
   * compiles.
   */
  override fun invoke(
    uid: CommentUid,
    type: DbEnum<CommentType>,
    destinationUid: String,
    text: String?,
    richText: String?,
    createdBy: String,
    userCreatedAt: AbsoluteDateTime,
    createdAt: AbsoluteDateTime?,
    sequence: Long?,
    sendingStatus: CommentSendingStatus,
    destinationParentUid: String?,
    isUnread: Boolean?
  ): Comment = Comment(
        uid,
        type,
        destinationUid,
        text,
        richText,
        createdBy,
        userCreatedAt,
        createdAt,
        sequence,
        sendingStatus,
        destinationParentUid,
        isUnread
        )
}
