/*
 * Binds an optional closing time at index 0 and the encoded RFI uid at index 1 of a prepared
 * statement.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

private class RfiV3QueriesUpdateClosedAt1(
  private val closedAt: AbsoluteDateTime?,
  private val queries: RfiV3Queries,
  private val rfiUid: RfiUid,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(execute: SqlPreparedStatement) {
    // A null closedAt is bound as SQL NULL without calling the adapter, so the adapter only ever
    // encodes non-null times.
    execute.bindString(0,
        if(closedAt != null)
            queries.RfiV3Adapter.closedAtAdapter.encode(closedAt)
        else null)
    execute.bindString(1, queries.RfiV3Adapter.uidAdapter.encode(rfiUid))
  }
}
