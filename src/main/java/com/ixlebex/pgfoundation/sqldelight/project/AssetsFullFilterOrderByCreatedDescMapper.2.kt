package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Maps one cursor row by fixed index. Columns 1, 3, 4 and 5 are nullable, and the others must be
 * present.
 */
internal class AssetsFullFilterOrderByCreatedDescMapper<T : Any>(
    private val mapper: (String, String?, String, String?, String?, String?, Long, AbsoluteDateTime, String) -> T,
    private val queries: AssetWithSystemsListsQueries
) : (SqlCursor) -> T {
  /**
   * A SQL NULL in column 0, 2, 6, 7 or 8 throws NullPointerException. Column 7 is text decoded by
   * the createdAt adapter.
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
