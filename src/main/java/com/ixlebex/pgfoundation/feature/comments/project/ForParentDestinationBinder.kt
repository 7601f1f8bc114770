/*
 * Binds the destination parent uid of a ForParentDestinationQuery as the statement's first
 * parameter.
 */
package com.ixlebex.pgfoundation.feature.comments.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class ForParentDestinationBinder constructor(
  private val query: CommentQueries.ForParentDestinationQuery<*>,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    // Bound as a plain string, with no adapter.
    statement.bindString(0, query.destinationParentUid)
  }
}
