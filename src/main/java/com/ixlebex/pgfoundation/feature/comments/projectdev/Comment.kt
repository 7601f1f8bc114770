/*
 * Holds one row of the Comment table as a Kotlin value. Columns whose Kotlin type is richer than
 * what the table stores are converted through the nested Adapter, which the database setup needs
 * one of for reading and writing rows.
 */
package com.ixlebex.pgfoundation.feature.comments.projectdev

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.CommentUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.models.comment.CommentSendingStatus
import com.ixlebex.pgfoundation.models.comment.CommentType

/**
 * Nullable properties match the columns the schema leaves nullable. sequence and isUnread come
 * from INTEGER columns, so isUnread is a Boolean read back from an integer value.
 */
public data class Comment(
  val uid: CommentUid,
  val type: DbEnum<CommentType>,
  public val destinationUid: String,
  public val text: String?,
  public val richText: String?,
  public val createdBy: String,
  public val userCreatedAt: AbsoluteDateTime,
  public val createdAt: AbsoluteDateTime?,
  public val sequence: Long?,
  public val sendingStatus: CommentSendingStatus,
  public val destinationParentUid: String?,
  public val isUnread: Boolean?
) {
  /**
   * Provides one ColumnAdapter for each column whose Kotlin type is not a plain String, Long or
   * Boolean. Each adapter encodes its value to, and decodes it from, the TEXT stored in that
   * column.
   */
  public class Adapter(
    public val uidAdapter: ColumnAdapter<CommentUid, String>,
    public val typeAdapter: ColumnAdapter<DbEnum<CommentType>, String>,
    public val userCreatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    public val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    public val sendingStatusAdapter: ColumnAdapter<CommentSendingStatus, String>
  )
}
