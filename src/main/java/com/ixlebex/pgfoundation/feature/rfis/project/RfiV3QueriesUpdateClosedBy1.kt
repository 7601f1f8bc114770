/*
 * Binds a required closer id string unchanged at index 0 and the RFI uid, string-encoded by the
 * uid adapter, at index 1.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.RfiUid

private class RfiV3QueriesUpdateClosedBy1(
  private val closedById: String,
  private val queries: RfiV3Queries,
  private val rfiUid: RfiUid,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(execute: SqlPreparedStatement) {
    execute.bindString(0, closedById)
    execute.bindString(1, queries.RfiV3Adapter.uidAdapter.encode(rfiUid))
  }
}
