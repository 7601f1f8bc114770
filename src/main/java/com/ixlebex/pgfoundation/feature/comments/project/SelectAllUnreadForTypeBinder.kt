/*
 * Binds a SelectAllUnreadForTypeQuery's comment type as the statement's first parameter, after
 * encoding it to a string with the CommentAdapter type adapter.
 */
package com.ixlebex.pgfoundation.feature.comments.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class SelectAllUnreadForTypeBinder constructor(
  private val `queries`: CommentQueries,
  private val query: CommentQueries.SelectAllUnreadForTypeQuery<*>,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    // Index 0 is the only parameter this binder sets.
    statement.bindString(0, `queries`.CommentAdapter.typeAdapter.encode(query.type))
  }
}
