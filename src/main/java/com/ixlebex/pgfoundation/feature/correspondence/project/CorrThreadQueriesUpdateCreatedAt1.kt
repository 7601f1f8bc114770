/*
 * Binds a createdAt update: slot 0 gets the encoded timestamp and slot 1 the encoded uid of the
 * target row.
 */
package com.ixlebex.pgfoundation.feature.correspondence.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.CorrThreadUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

internal class CorrThreadQueriesUpdateCreatedAt1(
  private val createdAt: AbsoluteDateTime?,
  private val queries: CorrThreadQueries,
  private val uid: CorrThreadUid,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    // A null createdAt skips the adapter and binds NULL, which clears the column.
    statement.bindString(0, createdAt?.let { queries.CorrThreadAdapter.createdAtAdapter.encode(it) })
    statement.bindString(1, queries.CorrThreadAdapter.uidAdapter.encode(uid))
  }
}
