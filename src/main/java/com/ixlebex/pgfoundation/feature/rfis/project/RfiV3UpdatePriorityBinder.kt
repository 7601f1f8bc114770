/*
 * Binds an RFI priority update by position. The priority string is bound unchanged at index 0. The
 * RFI uid, encoded by the uid adapter on queries, goes at index 1.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.RfiUid

/**
 * Functional interface used in generating the rfiV3 query [updatePriority].
 */
internal class RfiV3UpdatePriorityBinder(
  private val priority: String,
  private val queries: RfiV3Queries,
  private val rfiUid: RfiUid,
) : (SqlPreparedStatement) -> Unit {
  public override fun invoke(sqlPreparedStatement: SqlPreparedStatement) {
      sqlPreparedStatement.bindString(0, priority)
      sqlPreparedStatement.bindString(1,
          queries.RfiV3Adapter.uidAdapter.encode(rfiUid)
      )
  }

}
