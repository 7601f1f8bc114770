/*
 * Decodes one paginated category-name search row from a SqlCursor and hands ten values to an
 * injected mapper, which decides the returned type.
 */
package com.ixlebex.pgfoundation.feature.assets.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.AssetCategoryGlobalUid
import com.ixlebex.pgfoundation.AssetCategoryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

internal class SearchByCategoryNamePaginatedCursorMapper(
  private val mapper: Function10<AssetCategoryUid, AbsoluteDateTime?, String?, String, String?, String?, Boolean, Boolean, AssetCategoryGlobalUid?, String, Any?>,
  private val queries: AssetCategoryQueries,
) : Function1<SqlCursor, Any?> {
  /**
   * The uid, createdAt and globalUid columns are decoded through the AssetCategoryAdapter
   * adapters, with createdAt and globalUid decoded only when not null. Columns 3, 6, 7 and 9 use
   * !! and throw on SQL NULL, so a row missing any of them never reaches mapper.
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
      cursor.getString(8)?.let  { queries.AssetCategoryAdapter.globalUidAdapter.decode(it) },
      cursor.getString(9)!!
      )
}
