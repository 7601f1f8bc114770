/*
 * Binds six parameters for sheet comparison with no collection filter. The base sheet UID is
 * encoded once and bound at slots 0 and 4, and queryString fills slots 1 to 3. The encoded history
 * set UID takes slot 5.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class SelectAllSheetsForSheetCompareQueryBinder internal constructor(
  private val queries: SheetCompositeQueries,
  private val query: SheetCompositeQueries.SelectAllSheetsForSheetCompareQuery<*>,
): (SqlPreparedStatement) -> Unit {

  override operator fun invoke(executeQuery: SqlPreparedStatement) {
    val baseSheetUidEncoded = queries.SheetAdapter.uidAdapter.encode(query.baseSheetUid)
    executeQuery.bindString(0, baseSheetUidEncoded)
    executeQuery.bindString(1, query.queryString)
    executeQuery.bindString(2, query.queryString)
    executeQuery.bindString(3, query.queryString)
    executeQuery.bindString(4, baseSheetUidEncoded)
    executeQuery.bindString(5,
        queries.SheetAdapter.sheetHistoryUidAdapter.encode(query.historySetUid))
  }
}
