/*
 * Binds the destination uid of a ForDestinationSortedQuery as the statement's first parameter.
 */
package com.ixlebex.pgfoundation.feature.comments.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class ForDestinationSortedBinder constructor(
  private val query: CommentQueries.ForDestinationSortedQuery<*>,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    // Bound as a plain string, with no adapter.
    statement.bindString(0, query.destinationUid)
  }
}
