/*
 * Binds a boolean flag at index 0 and the RFI uid at index 1 of a prepared statement; the uid is
 * turned into a string by the queries' uid adapter.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.RfiUid

private class RfiV3QueriesUpdateCanCreateResponsePermission1(
  private val canCreateResponse: kotlin.Boolean,
  private val queries: RfiV3Queries,
  private val uid: RfiUid,
) : (SqlPreparedStatement) -> Unit {
  override fun invoke(execute: SqlPreparedStatement) {
    execute.bindBoolean(0, canCreateResponse)
    execute.bindString(1, queries.RfiV3Adapter.uidAdapter.encode(uid))
  }
}
