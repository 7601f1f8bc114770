/*
 * Binds the destination parent uid of a ForParentDestinationUnreadStatusOnlyQuery as the
 * statement's first parameter.
 */
package com.ixlebex.pgfoundation.feature.comments.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class ForParentDestinationUnreadStatusOnlyBinder constructor(
  private val query: CommentQueries.ForParentDestinationUnreadStatusOnlyQuery<*>,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    // Raw string, with no adapter applied.
    statement.bindString(0, query.destinationParentUid)
  }
}
