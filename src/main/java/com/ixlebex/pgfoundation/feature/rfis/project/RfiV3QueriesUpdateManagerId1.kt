/*
 * Binds a nullable manager id unchanged at index 0, where null becomes SQL NULL, and the
 * adapter-encoded RFI uid at index 1.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.RfiUid

private class RfiV3QueriesUpdateManagerId1(
  private val managerId: String?,
  private val queries: RfiV3Queries,
  private val rfiUid: RfiUid,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(execute: SqlPreparedStatement) {
    execute.bindString(0, managerId)
    execute.bindString(1, queries.RfiV3Adapter.uidAdapter.encode(rfiUid))
  }
}
