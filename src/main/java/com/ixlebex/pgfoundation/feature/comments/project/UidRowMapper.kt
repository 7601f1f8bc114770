/*
 * Builds a Uid from eleven already-decoded column values, forwarding each argument unchanged in
 * the order received.
 */
package com.ixlebex.pgfoundation.feature.comments.project

import com.ixlebex.pgfoundation.CommentUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.models.comment.CommentSendingStatus
import com.ixlebex.pgfoundation.models.comment.CommentType

/**
 * As a stateless singleton, one instance can serve every row. Its parameter list matches the
 * mapper type UidCursorMapper takes, so it can be passed there directly. Only text, richText,
 * createdAt, destinationParentUid and isUnread may be null, and the types enforce the non-null
 * inputs at compile time.
 */
@PublishedApi
internal object UidRowMapper : (
  CommentUid,
  DbEnum<CommentType>,
  String,
  String?,
  String?,
  String,
  AbsoluteDateTime,
  AbsoluteDateTime?,
  CommentSendingStatus,
  String?,
  Boolean?
) -> Uid {
  /**
   * Fields go to Uid by position; text, richText and destinationParentUid are all String?, so swaps compile unnoticed.
   * Unlike CommentRowMapper, no Long? precedes the status.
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
    sendingStatus: CommentSendingStatus,
    destinationParentUid: String?,
    isUnread: Boolean?
  ): Uid = Uid(
        uid,
        type,
        destinationUid,
        text,
        richText,
        createdBy,
        userCreatedAt,
        createdAt,
        sendingStatus,
        destinationParentUid,
        isUnread
        )
}
