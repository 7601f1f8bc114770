/*
 * Converts one row of the destination-sorted comment query into a caller-chosen type T. It reads
 * eleven columns by position, decodes the custom-typed ones through the CommentAdapter adapters,
 * and passes the values in order to the supplied Function11, such as ForDestinationSortedFactory.
 */
package com.ixlebex.pgfoundation.feature.comments.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.CommentUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.models.comment.CommentSendingStatus
import com.ixlebex.pgfoundation.models.comment.CommentType
import kotlin.jvm.functions.Function11

internal class ForDestinationSortedCursorMapper<out T : Any> constructor(
  private val mapper: Function11<CommentUid, DbEnum<CommentType>, String, String?, String?, String,
      AbsoluteDateTime, AbsoluteDateTime?, CommentSendingStatus, String?, Boolean?, T>,
  private val `queries`: CommentQueries,
) : Function1<SqlCursor, T> {
  /**
   * Columns 0, 1, 2, 5, 6 and 8 are asserted non-null and throw on NULL, while columns 3, 4, 7, 9
   * and 10 may be null.
   */
  override fun invoke(cursor: SqlCursor): T = mapper(
      queries.CommentAdapter.uidAdapter.decode(cursor.getString(0)!!),
      queries.CommentAdapter.typeAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5)!!,
      queries.CommentAdapter.userCreatedAtAdapter.decode(cursor.getString(6)!!),
      cursor.getString(7)?.let {
        // The decode runs only for a non-null column 7, so a NULL timestamp stays null instead of
        // reaching the adapter.
        queries.CommentAdapter.createdAtAdapter.decode(it)
      },
      queries.CommentAdapter.sendingStatusAdapter.decode(cursor.getString(8)!!),
      cursor.getString(9),
      cursor.getBoolean(10)
  )
}
