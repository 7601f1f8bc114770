/*
 * Binds an optional due date at index 0 and the encoded RFI uid at index 1 of a prepared
 * statement.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

private class RfiV3QueriesUpdateDueDate1(
  private val dueDate: AbsoluteDateTime?,
  private val queries: RfiV3Queries,
  private val rfiUid: RfiUid,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(execute: SqlPreparedStatement) {
    // A null due date is bound as SQL NULL and never reaches the due date adapter.
    execute.bindString(0,
        if(dueDate != null)
            queries.RfiV3Adapter.dueDateAdapter.encode(dueDate)
        else null)
    execute.bindString(1, queries.RfiV3Adapter.uidAdapter.encode(rfiUid))
  }
}
