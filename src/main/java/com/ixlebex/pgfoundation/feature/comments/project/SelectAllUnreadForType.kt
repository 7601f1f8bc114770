/*
 * Carries only a comment's uid, destination ids and unread flag, a narrow subset of ForType's
 * fields.
 */
package com.ixlebex.pgfoundation.feature.comments.project

import com.ixlebex.pgfoundation.CommentUid

public data class SelectAllUnreadForType(
  public val uid: CommentUid,
  public val destinationUid: String,
  public val destinationParentUid: String?,
  public val isUnread: Boolean?
)
