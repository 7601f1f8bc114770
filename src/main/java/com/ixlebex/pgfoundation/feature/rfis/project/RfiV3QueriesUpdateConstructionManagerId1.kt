/*
 * Binds a nullable construction manager id at index 0, where null becomes SQL NULL, and the
 * adapter-encoded RFI uid at index 1.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.RfiUid

private class RfiV3QueriesUpdateConstructionManagerId1(
  private val constructionManagerId: String?,
  private val queries: RfiV3Queries,
  private val rfiUid: RfiUid,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(execute: SqlPreparedStatement) {
    execute.bindString(0, constructionManagerId)
    execute.bindString(1, queries.RfiV3Adapter.uidAdapter.encode(rfiUid))
  }
}
