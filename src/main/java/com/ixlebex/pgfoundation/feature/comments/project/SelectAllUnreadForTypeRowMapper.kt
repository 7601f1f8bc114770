package com.ixlebex.pgfoundation.feature.comments.project

import com.ixlebex.pgfoundation.CommentUid

@PublishedApi
internal object SelectAllUnreadForTypeRowMapper : (CommentUid, String, String?, Boolean?) ->
    SelectAllUnreadForType {
  /**
   * Fields pass by position; destinationUid and destinationParentUid are both strings, so order matters.
   */
  override fun invoke(
    uid: CommentUid,
    destinationUid: String,
    destinationParentUid: String?,
    isUnread: Boolean?
  ): SelectAllUnreadForType = SelectAllUnreadForType(
        uid,
        destinationUid,
        destinationParentUid,
        isUnread
        )
}
