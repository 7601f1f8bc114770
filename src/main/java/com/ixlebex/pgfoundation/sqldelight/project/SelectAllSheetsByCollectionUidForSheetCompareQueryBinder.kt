/*
 * Binds seven parameters for comparing sheets within a collection. The encoded base sheet UID is
 * reused at slots 0 and 5, and queryString fills slots 1 to 3. The optional collection UID goes to
 * slot 4 and the history set UID to slot 6.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlPreparedStatement

internal class SelectAllSheetsByCollectionUidForSheetCompareQueryBinder internal constructor(
  private val queries: SheetCompositeQueries,
  private val query: SheetCompositeQueries.SelectAllSheetsByCollectionUidForSheetCompareQuery<*>,
): (SqlPreparedStatement) -> Unit {

  override operator fun invoke(executeQuery: SqlPreparedStatement) {
    val baseSheetUidEncoded = queries.SheetAdapter.uidAdapter.encode(query.baseSheetUid)
    executeQuery.bindString(0, baseSheetUidEncoded)
    executeQuery.bindString(1, query.queryString)
    executeQuery.bindString(2, query.queryString)
    executeQuery.bindString(3, query.queryString)
    // A null collection UID is bound as null; otherwise it is encoded through the sheet adapter's
    // sheetCollectionUidAdapter.
    executeQuery.bindString(4,
        query.sheetCollectionUid?.let { queries.SheetAdapter.sheetCollectionUidAdapter.encode(it) })
    executeQuery.bindString(5, baseSheetUidEncoded)
    executeQuery.bindString(6,
        queries.SheetAdapter.sheetHistoryUidAdapter.encode(query.historySetUid))
  }
}
