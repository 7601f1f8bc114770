/*
 * Converts the current cursor row into a Uid. It reads eleven columns by index and decodes the
 * typed ones through the CommentAdapter held by the queries. It then passes the results, in order,
 * to the supplied mapper, whose type UidRowMapper matches.
 */
package com.ixlebex.pgfoundation.feature.comments.project

import app.cash.sqldelight.db.SqlCursor

import com.ixlebex.pgfoundation.CommentUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.models.comment.CommentSendingStatus
import com.ixlebex.pgfoundation.models.comment.CommentType

@PublishedApi
internal class UidCursorMapper(
  private val mapper: (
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
      ) -> Uid,
  private val `queries`: CommentQueries,
) : (SqlCursor) -> Uid {
  /**
   * Indexes must match the select's column order; index 8 is the sending status, with no sequence
   * column. Non-null columns use !! and throw on null. createdAt is decoded only when present, so
   * a null column stays null and never reaches the adapter.
   */
  override fun invoke(cursor: SqlCursor): Uid = mapper(
      `queries`.CommentAdapter.uidAdapter.decode(cursor.getString(0)!!),
      `queries`.CommentAdapter.typeAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5)!!,
      `queries`.CommentAdapter.userCreatedAtAdapter.decode(cursor.getString(6)!!),
      cursor.getString(7)?.let { `queries`.CommentAdapter.createdAtAdapter.decode(it) },
      `queries`.CommentAdapter.sendingStatusAdapter.decode(cursor.getString(8)!!),
      cursor.getString(9),
      cursor.getBoolean(10)
      )
}
