/*
 * Binds the destination uid of a LatestSyncedQuery as the statement's first parameter.
 */
package com.ixlebex.pgfoundation.feature.comments.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class LatestSyncedBinder constructor(
  private val query: CommentQueries.LatestSyncedQuery<*>,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    // Bound as a plain string, with no adapter.
    statement.bindString(0, query.destinationUid)
  }
}
