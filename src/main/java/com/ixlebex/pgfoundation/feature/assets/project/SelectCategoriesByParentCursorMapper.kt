/*
 * Reads one child-category row from a SqlCursor and hands nine decoded values to an injected
 * mapper, which picks the type returned.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

internal class SelectCategoriesByParentCursorMapper(
  private val mapper: Function9<AssetCategoryUid, AbsoluteDateTime?, String?, String, String?, String?, Boolean, Boolean, Boolean, Any?>,
  private val queries: AssetCategoryQueries,
) : Function1<SqlCursor, Any?> {
  /**
   * Column 0 goes through uidAdapter, and column 1 goes through createdAtAdapter only when not
   * null. The three Boolean columns 6, 7 and 8 use !! and throw on SQL NULL.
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
      cursor.getBoolean(8)!!
      )
}
