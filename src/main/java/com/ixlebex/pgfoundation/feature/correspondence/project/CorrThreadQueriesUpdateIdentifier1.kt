package com.ixlebex.pgfoundation.feature.correspondence.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.CorrThreadUid

internal class CorrThreadQueriesUpdateIdentifier1(
  private val identifier: String?,
  private val queries: CorrThreadQueries,
  private val uid: CorrThreadUid,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    // The identifier is bound as is (null binds NULL), and index 1 binds the encoded uid of the
    // target row.
    statement.bindString(0, identifier)
    statement.bindString(1, queries.CorrThreadAdapter.uidAdapter.encode(uid))
  }
}
