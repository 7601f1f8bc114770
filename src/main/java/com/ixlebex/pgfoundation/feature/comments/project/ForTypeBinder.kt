/*
 * Binds a ForTypeQuery's comment type as the statement's first parameter, after encoding it to a
 * string with the CommentAdapter type adapter.
 */
package com.ixlebex.pgfoundation.feature.comments.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class ForTypeBinder constructor(
  private val `queries`: CommentQueries,
  private val query: CommentQueries.ForTypeQuery<*>,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    // The encode step differs from the uid binders, which bind plain strings.
    statement.bindString(0, `queries`.CommentAdapter.typeAdapter.encode(query.type))
  }
}
