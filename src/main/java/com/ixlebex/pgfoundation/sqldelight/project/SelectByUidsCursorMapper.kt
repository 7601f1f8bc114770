/*
 * Turns one selectByUids result row into an object by reading its 33 columns in order, decoding
 * typed values through the column adapters held by SheetCompositeQueries, and passing them
 * positionally to a FunctionN mapper. The mapper receives only an untyped array, so its positional
 * casts, as in SelectByUidsRowMapper, must follow exactly the order used here.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlCursor
import kotlin.jvm.functions.FunctionN

/** Decodes a selectByUids row from the cursor and passes its 33 columns to the mapper. */
internal class SelectByUidsCursorMapper(
  private val mapper: FunctionN<Any?>,
  private val queries: SheetCompositeQueries,
) : (SqlCursor) -> Any? {
  /**
   * Columns read with !! are required, so a SQL NULL there throws NullPointerException before the
   * mapper runs. Nullable columns use ?.run, so the adapter only sees a present value; a NULL in
   * column 19, for example, yields a null paperSizeInInches. Column 24 decodes through
   * VersionSetAdapter and column 30 through SheetCollectionAdapter, not SheetAdapter.
   */
  override fun invoke(cursor: SqlCursor): Any? = mapper.invoke(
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
    cursor.getString(19)?.run { queries.SheetAdapter.paperSizeInInchesAdapter.decode(this) },
    cursor.getString(20)?.run { queries.SheetAdapter.pdfSizeInPointsAdapter.decode(this) },
    cursor.getString(21)?.run { queries.SheetAdapter.sheetCollectionUidAdapter.decode(this) },
    cursor.getString(22),
    cursor.getString(23)!!,
    queries.VersionSetAdapter.issuanceDateAdapter.decode(cursor.getString(24)!!),
    cursor.getString(25),
    cursor.getString(26),
    cursor.getString(27),
    cursor.getBoolean(28)!!,
    cursor.getString(29),
    cursor.getString(30)?.run { queries.SheetCollectionAdapter.typeAdapter.decode(this) },
    cursor.getString(31),
    cursor.getString(32)
  )
}
