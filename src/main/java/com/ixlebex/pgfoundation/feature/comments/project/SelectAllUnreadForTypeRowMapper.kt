package com.ixlebex.pgfoundation.feature.comments.project

import com.ixlebex.pgfoundation.CommentUid

@PublishedApi
internal object SelectAllUnreadForTypeRowMapper : (CommentUid, String, String?, Boolean?) ->
    SelectAllUnreadForType {
  /**
   * Fields pass by position; p2 and p3 are both strings, so order matters.
   */
  override fun invoke(
    p1: CommentUid,
    p2: String,
    p3: String?,
    p4: Boolean?
  ): SelectAllUnreadForType = SelectAllUnreadForType(
        p1,
        p2,
        p3,
        p4
        )
}
