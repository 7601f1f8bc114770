/*
 * Holds one comment record as an immutable value, with its type wrapped in DbEnum; as a data class
 * it compares, hashes and copies by all eleven fields.
 */
package com.ixlebex.pgfoundation.feature.comments.project

import com.ixlebex.pgfoundation.CommentUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.models.comment.CommentSendingStatus
import com.ixlebex.pgfoundation.models.comment.CommentType

/**
 * Only userCreatedAt is a required timestamp; createdAt, text, richText, destinationParentUid and
 * isUnread may be null, so readers must handle absent values.
 */
public data class ForType(
  public val uid: CommentUid,
  public val type: DbEnum<CommentType>,
  public val destinationUid: String,
  public val text: String?,
  public val richText: String?,
  public val createdBy: String,
  public val userCreatedAt: AbsoluteDateTime,
  public val createdAt: AbsoluteDateTime?,
  public val sendingStatus: CommentSendingStatus,
  public val destinationParentUid: String?,
  public val isUnread: Boolean?
)
