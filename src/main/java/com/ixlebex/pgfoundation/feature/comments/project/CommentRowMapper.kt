package com.ixlebex.pgfoundation.feature.comments.project

import com.ixlebex.pgfoundation.CommentUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.models.comment.CommentSendingStatus
import com.ixlebex.pgfoundation.models.comment.CommentType

/**
 * Same twelve values in the same order as the Comment query row; changing either list means
 * changing the other.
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
   * Arguments go to Comment by position. p4, p5 and p11 are all String?, so a swapped order still
   * compiles.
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
    p9: Long?,
    p10: CommentSendingStatus,
    p11: String?,
    p12: Boolean?
  ): Comment = Comment(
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
        p11,
        p12
        )
}
