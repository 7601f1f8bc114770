/*
 * Reads one four-column result row from a cursor, decodes the uid through the queries' adapter and
 * hands the values to the supplied mapper.
 */
package com.ixlebex.pgfoundation.feature.comments.project

import app.cash.sqldelight.db.SqlCursor

import com.ixlebex.pgfoundation.CommentUid

@PublishedApi
internal class SelectAllUnreadForTypeCursorMapper(
  private val mapper: (CommentUid, String, String?, Boolean?) -> SelectAllUnreadForType,
  private val `queries`: CommentQueries,
) : (SqlCursor) -> SelectAllUnreadForType {
  /**
   * Columns 0 and 1 are asserted non-null, so a null there throws; columns 2 and 3 may be null.
   */
  override fun invoke(cursor: SqlCursor): SelectAllUnreadForType =
      mapper(
      `queries`.CommentAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getBoolean(3)
      )
}
