/*
 * Binds one parameter at slot 0: the requested history UID, encoded through
 * SheetHistoryAdapter.uidAdapter.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class SelectBySheetHistoryUidQueryBinder internal constructor(
  private val queries: SheetCompositeQueries,
  private val query: SheetCompositeQueries.SelectBySheetHistoryUidQuery<*>,
): (SqlPreparedStatement) -> Unit {

  override operator fun invoke(executeQuery: SqlPreparedStatement) {
    executeQuery.bindString(0, queries.SheetHistoryAdapter.uidAdapter.encode(query.uid))
  }
}
