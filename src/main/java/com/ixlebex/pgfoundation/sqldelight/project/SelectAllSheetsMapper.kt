/*
 * Reads thirty-three columns of the current cursor row into an array, in column order, and hands
 * it to mapper. Sheet, version-set and sheet-collection adapters from queries decode the typed
 * columns, while plain text columns pass through as strings.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlCursor

internal class SelectAllSheetsMapper(
  private val mapper: (Array<Any?>) -> Any?,
  private val queries: SheetCompositeQueries
) : Function1<SqlCursor, Any?> {
  /**
   * Array index equals column index, and the receiving factory relies on that for its casts.
   * Columns read with !!, including booleans 3 and 28, throw when null. Columns such as 9, 10 and
   * 19–22 may yield null; for example, a null column 21 gives a null sheetCollectionUid without
   * calling decode.
   */
  override operator fun invoke(cursor: SqlCursor): Any? = mapper(arrayOf<Any?>(
    queries.SheetAdapter.uidAdapter.decode(cursor.getString(0)!!),
    cursor.getString(1)!!,
    cursor.getString(2)!!,
    cursor.getBoolean(3)!!,
    queries.SheetAdapter.thumbnailUrnAdapter.decode(cursor.getString(4)!!),
    queries.SheetAdapter.thumbnailSizeAdapter.decode(cursor.getString(5)!!),
    queries.SheetAdapter.pugUrnAdapter.decode(cursor.getString(6)!!),
    queries.SheetAdapter.pugSizeAdapter.decode(cursor.getString(7)!!),
    queries.SheetAdapter.createdAtAdapter.decode(cursor.getString(8)!!),
    cursor.getString(9),
    cursor.getString(10),
    queries.SheetAdapter.updatedAtAdapter.decode(cursor.getString(11)!!),
    cursor.getString(12),
    cursor.getString(13),
    queries.SheetAdapter.versionSetUidAdapter.decode(cursor.getString(14)!!),
    queries.SheetAdapter.sheetHistoryUidAdapter.decode(cursor.getString(15)!!),
    cursor.getString(16),
    cursor.getString(17),
    cursor.getString(18)!!,
    cursor.getString(19)?.let(queries.SheetAdapter.paperSizeInInchesAdapter::decode),
    cursor.getString(20)?.let(queries.SheetAdapter.pdfSizeInPointsAdapter::decode),
    cursor.getString(21)?.let(queries.SheetAdapter.sheetCollectionUidAdapter::decode),
    cursor.getString(22),
    cursor.getString(23)!!,
    queries.VersionSetAdapter.issuanceDateAdapter.decode(cursor.getString(24)!!),
    cursor.getString(25),
    cursor.getString(26),
    cursor.getString(27),
    cursor.getBoolean(28)!!,
    cursor.getString(29),
    cursor.getString(30)?.let(queries.SheetCollectionAdapter.typeAdapter::decode),
    cursor.getString(31),
    cursor.getString(32)
  ))
}
