package com.ixlebex.pgfoundation.feature.comments.project

import com.ixlebex.pgfoundation.CommentUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.models.comment.CommentSendingStatus
import com.ixlebex.pgfoundation.models.comment.CommentType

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
   * Fields go to Uid by position; p4, p5 and p10 are all String?, so swaps compile unnoticed.
   * Unlike CommentRowMapper, no Long? precedes the status.
   */
  override fun invoke(
    p1: CommentUid,
    p2: DbEnum<CommentType>,
    p3: String,
    p4: String?,
    p5: String?,
    p6: String,
    p7: AbsoluteDateTime,
    p8: AbsoluteDateTime?,
    p9: CommentSendingStatus,
    p10: String?,
    p11: Boolean?
  ): Uid = Uid(
        p1,
        p2,
        p3,
        p4,
        p5,
        p6,
        p7,
        p8,
        p9,
        p10,
        p11
        )
}
