/*
 * Converts one cursor row into a value by reading eleven columns in order, decoding typed columns
 * through adapters held by queries, and passing the results positionally to function.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlCursor

internal class SelectAllSheetsByCollectionUidForSheetCompareMapper(
  private val function: (Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any?,
  private val queries: SheetCompositeQueries
) : Function1<SqlCursor, Any?> {
  /**
   * Columns read with !! throw when null, while columns 4, 6 and 8–10 may pass null through.
   */
  override operator fun invoke(cursor: SqlCursor): Any? = function(
    queries.SheetAdapter.uidAdapter.decode(cursor.getString(0)!!),
    cursor.getString(1)!!,
    cursor.getString(2)!!,
    queries.SheetAdapter.thumbnailSizeAdapter.decode(cursor.getString(3)!!),
    cursor.getString(4)?.let(queries.SheetAdapter.sheetCollectionUidAdapter::decode),
    queries.SheetHistoryAdapter.uidAdapter.decode(cursor.getString(5)!!),
    cursor.getString(6),
    cursor.getString(7)!!,
    cursor.getString(8),
    cursor.getString(9),
    cursor.getString(10)
  )
}
