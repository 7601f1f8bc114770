/*
 * Binds a UidQuery's comment uid as the statement's first parameter, after encoding it to a string
 * with the CommentAdapter uid adapter.
 */
package com.ixlebex.pgfoundation.feature.comments.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class UidBinder constructor(
  private val `queries`: CommentQueries,
  private val query: CommentQueries.UidQuery<*>,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    // The same uid adapter encodes the uids in DeleteManyBinder.
    statement.bindString(0, `queries`.CommentAdapter.uidAdapter.encode(query.commentUid))
  }
}
