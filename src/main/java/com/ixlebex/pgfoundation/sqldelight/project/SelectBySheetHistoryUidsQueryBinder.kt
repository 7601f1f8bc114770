/*
 * Binds every UID in uids to consecutive slots starting at 0, each encoded by
 * SheetHistoryAdapter.uidAdapter, so the slot count equals the list size.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class SelectBySheetHistoryUidsQueryBinder internal constructor(
  private val query: SheetCompositeQueries.SelectBySheetHistoryUidsQuery<*>,
  private val queries: SheetCompositeQueries,
): (SqlPreparedStatement) -> Unit {

  override operator fun invoke(executeQuery: SqlPreparedStatement) {
    query.uids.forEachIndexed { index, item ->
      executeQuery.bindString(index, queries.SheetHistoryAdapter.uidAdapter.encode(item))
    }
  }
}
