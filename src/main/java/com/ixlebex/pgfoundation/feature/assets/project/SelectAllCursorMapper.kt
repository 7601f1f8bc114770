/*
 * Reads one category row from a SqlCursor and gives the nine decoded values to an injected mapper,
 * whose return value becomes the row result.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.AssetCategoryGlobalUid
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

internal class SelectAllCursorMapper(
  private val mapper: Function9<AssetCategoryUid, AbsoluteDateTime?, String?, String, String?, String?, Boolean, Boolean, AssetCategoryGlobalUid?, Any?>,
  private val queries: AssetCategoryQueries,
) : Function1<SqlCursor, Any?> {
  /**
   * Columns 0, 1 and 8 pass through AssetCategoryAdapter's uid, createdAt and globalUid adapters,
   * and the last two are decoded only when not null. A SQL NULL in column 0, 3, 6 or 7 throws
   * through !!.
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
      cursor.getString(8)?.let  { queries.AssetCategoryAdapter.globalUidAdapter.decode(it) }
      )
}
