/*
 * Binds a title and an RfiUid into a prepared statement, with the title at index 0 and the uid at
 * index 1.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.RfiUid

internal class UpdateTitleBinder(
  private val title: String,
  private val queries: RfiV3Queries,
  private val rfiUid: RfiUid,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, title)
    // The uid is first turned into a string by the adapter that the given RfiV3Queries holds.
    statement.bindString(1, queries.RfiV3Adapter.uidAdapter.encode(rfiUid))
  }
}
