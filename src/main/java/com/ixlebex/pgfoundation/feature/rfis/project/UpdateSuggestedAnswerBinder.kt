/*
 * Binds a suggested answer and an RfiUid into a prepared statement, with the answer at index 0 and
 * the uid at index 1.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.RfiUid

internal class UpdateSuggestedAnswerBinder(
  private val suggestedAnswer: String?,
  private val queries: RfiV3Queries,
  private val rfiUid: RfiUid,
) : Function1<SqlPreparedStatement, Unit> {
  override fun invoke(statement: SqlPreparedStatement) {
    // A null suggestedAnswer is passed on to bindString as null.
    statement.bindString(0, suggestedAnswer)
    statement.bindString(1, queries.RfiV3Adapter.uidAdapter.encode(rfiUid))
  }
}
