/*
 * Binds the new createdAt and the target uid into a prepared update statement, encoding both
 * through the queries' adapters.
 */
package com.ixlebex.pgfoundation.feature.comments.project

import app.cash.sqldelight.db.SqlPreparedStatement

import com.ixlebex.pgfoundation.CommentUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

@PublishedApi
internal class UpdateCreatedAtBinder(
  private val createdAt: AbsoluteDateTime?,
  private val `queries`: CommentQueries,
  private val uid: CommentUid,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(stmt: SqlPreparedStatement) {
    // A null createdAt is bound as null without calling the encoder.
    stmt.bindString(0, createdAt?.let { `queries`.CommentAdapter.createdAtAdapter.encode(it) })
    // The uid fills slot 1, so the statement must list the createdAt placeholder first.
    stmt.bindString(1, `queries`.CommentAdapter.uidAdapter.encode(uid))
  }
}
