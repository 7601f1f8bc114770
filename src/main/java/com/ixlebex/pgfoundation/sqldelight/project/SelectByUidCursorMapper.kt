/*
 * Reads the current cursor row as 33 column values and passes them in index order to a supplied
 * FunctionN. Typed columns are first decoded through the Sheet, VersionSet and SheetCollection
 * adapters of a SheetCompositeQueries. Its column layout and null handling match
 * SelectBySheetHistoryUidsCursorMapper index for index.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlCursor
import kotlin.jvm.functions.FunctionN

/**
 * queries supplies the adapters only. mapper decides what object each row becomes and must accept
 * 33 arguments.
 */
internal class SelectByUidCursorMapper(
  private val mapper: FunctionN<Any>,
  private val queries: SheetCompositeQueries
) : Function1<SqlCursor, Any> {
  override fun invoke(cursor: SqlCursor): Any {
    // A NULL in any !!-asserted column, such as 0, 18 or 23, throws NullPointerException before
    // mapper runs. Columns wrapped in ?.let pass null through without calling an adapter, so
    // columns 19, 20, 21 and 30 may be NULL.
    return mapper(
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
      cursor.getString(19)?.let { queries.SheetAdapter.paperSizeInInchesAdapter.decode(it) },
      cursor.getString(20)?.let { queries.SheetAdapter.pdfSizeInPointsAdapter.decode(it) },
      cursor.getString(21)?.let { queries.SheetAdapter.sheetCollectionUidAdapter.decode(it) },
      cursor.getString(22),
      cursor.getString(23)!!,
      queries.VersionSetAdapter.issuanceDateAdapter.decode(cursor.getString(24)!!),
      cursor.getString(25),
      cursor.getString(26),
      cursor.getString(27),
      cursor.getBoolean(28)!!,
      cursor.getString(29),
      cursor.getString(30)?.let { queries.SheetCollectionAdapter.typeAdapter.decode(it) },
      cursor.getString(31),
      cursor.getString(32)
    )
  }
}
