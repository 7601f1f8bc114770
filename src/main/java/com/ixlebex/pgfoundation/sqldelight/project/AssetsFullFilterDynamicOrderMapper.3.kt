package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

internal class AssetsFullFilterDynamicOrderMapper<T : Any>(
    private val mapper: (String, String?, String, String?, String?, String?, Long, AbsoluteDateTime, String) -> T,
    private val queries: AssetWithSystemsListsQueries
) : (SqlCursor) -> T {
  /**
   * Columns 0, 2, 6, 7 and 8 are asserted non-null and throw NullPointerException on SQL NULL.
   * Column 7 is text decoded into AbsoluteDateTime.
   */
  override fun invoke(cursor: SqlCursor): T = mapper(
        cursor.getString(0)!!,
        cursor.getString(1),
        cursor.getString(2)!!,
        cursor.getString(3),
        cursor.getString(4),
        cursor.getString(5),
        cursor.getLong(6)!!,
        queries.AssetAdapter.createdAtAdapter.decode(cursor.getString(7)!!),
        cursor.getString(8)!!
    )
}
