/*
 * Binds each uid of a delete-many call to consecutive statement parameters from index 0, after
 * encoding it through the comment uid adapter.
 */
package com.ixlebex.pgfoundation.feature.comments.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.CommentUid

internal class DeleteManyBinder constructor(
  private val uids: Collection<CommentUid>,
  private val `queries`: CommentQueries,
) : Function1<SqlPreparedStatement, Unit> {
  /**
   * Parameter order follows the collection's iteration order, and an empty collection binds
   * nothing.
   */
  override fun invoke(statement: SqlPreparedStatement) {
    // One bind parameter per uid, in iteration order.
    uids.forEachIndexed { index, uids_ ->
      statement.bindString(index, queries.CommentAdapter.uidAdapter.encode(uids_))
    }
  }
}
