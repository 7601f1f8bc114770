/*
 * Binds each sheet history UID, encoded by the sheet adapter, to consecutive slots from 0. The
 * number of slots equals the list size, and an empty list binds nothing.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class SelectAllSheetsInHistorySetsMostRecentFirstQueryBinder internal constructor(
  private val query: SheetCompositeQueries.SelectAllSheetsInHistorySetsMostRecentFirstQuery<*>,
  private val queries: SheetCompositeQueries,
): (SqlPreparedStatement) -> Unit {

  override operator fun invoke(executeQuery: SqlPreparedStatement) {
    query.sheetHistoryUids.forEachIndexed { index, item ->
      executeQuery.bindString(index, queries.SheetAdapter.sheetHistoryUidAdapter.encode(item))
    }
  }
}
