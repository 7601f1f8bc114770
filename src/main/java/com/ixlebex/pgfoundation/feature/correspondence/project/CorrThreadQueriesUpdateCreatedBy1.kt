/*
 * Binds a createdBy update: slot 0 gets the user uid encoded by createdByAdapter, and slot 1 gets
 * the thread uid that selects the row.
 */
package com.ixlebex.pgfoundation.feature.correspondence.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.CorrThreadUid
import com.ixlebex.pgfoundation.OxygenUid

internal class CorrThreadQueriesUpdateCreatedBy1(
  private val createdBy: OxygenUid?,
  private val queries: CorrThreadQueries,
  private val uid: CorrThreadUid,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(statement: SqlPreparedStatement) {
    // A null createdBy bypasses the adapter and binds NULL.
    statement.bindString(0, createdBy?.let { queries.CorrThreadAdapter.createdByAdapter.encode(it) })
    statement.bindString(1, queries.CorrThreadAdapter.uidAdapter.encode(uid))
  }
}
