/*
 * Reads one category search row from a SqlCursor by column index and passes the eleven decoded
 * values to an injected mapper, which decides the type returned.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

internal class SearchAssetCategoriesCursorMapper(
  private val mapper: Function11<AssetCategoryUid, AbsoluteDateTime?, String?, String, String?, String?, Boolean, Boolean, Boolean, String?, String, Any?>,
  private val queries: AssetCategoryQueries,
) : Function1<SqlCursor, Any?> {
  /**
   * Column 0 goes through uidAdapter, and column 1 goes through createdAtAdapter only when it is
   * not null. Each column marked !! throws on SQL NULL before mapper runs.
   */
  public override fun invoke(cursor: SqlCursor): Any? = mapper(
      queries.AssetCategoryAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let  { queries.AssetCategoryAdapter.createdAtAdapter.decode(it) },
      cursor.getString(2),
      cursor.getString(3)!!,
      cursor.getString(4),
      cursor.getString(5),
      cursor.getBoolean(6)!!,
      cursor.getBoolean(7)!!,
      cursor.getBoolean(8)!!,
      cursor.getString(9),
      cursor.getString(10)!!
      )
}
