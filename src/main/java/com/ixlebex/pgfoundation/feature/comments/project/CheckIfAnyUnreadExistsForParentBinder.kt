/*
 * Fills the single parameter of the unread-existence check with the query's destination parent
 * uid.
 */
package com.ixlebex.pgfoundation.feature.comments.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class CheckIfAnyUnreadExistsForParentBinder constructor(
  private val query: CommentQueries.CheckIfAnyUnreadExistsForParentQuery<*>,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    // Index 0 gets the raw string; no adapter is applied.
    statement.bindString(0, query.destinationParentUid)
  }
}
