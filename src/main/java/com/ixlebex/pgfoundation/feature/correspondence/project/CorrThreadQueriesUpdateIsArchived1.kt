/*
 * Binds an archive-flag update for one thread: slot 0 holds the new flag and slot 1 the encoded
 * uid.
 */
package com.ixlebex.pgfoundation.feature.correspondence.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.CorrThreadUid

internal class CorrThreadQueriesUpdateIsArchived1(
  private val isArchived: Boolean,
  private val queries: CorrThreadQueries,
  private val uid: CorrThreadUid,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    // The flag goes through bindBoolean, and no adapter is involved.
    statement.bindBoolean(0, isArchived)
    statement.bindString(1, queries.CorrThreadAdapter.uidAdapter.encode(uid))
  }
}
