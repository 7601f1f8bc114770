/*
 * Maps one row of the asset-model-by-asset-uid query to T. The row's typed columns are decoded
 * with the AssetModelSyncRecord, Document and BinaryData adapters held by AssetCompositeQueries.
 * Each value is written into a 30-slot array at its column's index, and the array is then spread
 * into a FunctionN mapper.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlCursor

import kotlin.jvm.functions.FunctionN

internal class GetAssetModelByAssetUidCursorMapper<T>(
  // The mapper takes 30 arguments, so it is called with an argument array
  private val mapper: FunctionN<T>,
  private val queries: AssetCompositeQueries,
) : (SqlCursor) -> T {
  /**
   * Slot i always holds column i, so the mapper's parameters must follow the select order;
   * FunctionN has no compile-time check of arity or types, so a mismatch shows up only at runtime.
   * Columns 1, 4, 5, 6, 9, 15, 18, 27, 28 and 29 may be null and are stored as null. Every other
   * column uses !! and throws NullPointerException on null. Columns 6, 9 and 29 are decoded only
   * when present.
   */
  override fun invoke(cursor: SqlCursor): T = mapper.invoke(*arrayOfNulls<Any?>(30).apply {
    set(0, queries.AssetModelSyncRecordAdapter.uidAdapter.decode(cursor.getString(0)!!) as Any?)
    set(1, cursor.getLong(1) as Any?)
    set(2, queries.AssetModelSyncRecordAdapter.modelLineageUrnAdapter.decode(cursor.getString(2)!!) as Any?)
    set(3, queries.AssetModelSyncRecordAdapter.syncedModelVersionUrnAdapter.decode(cursor.getString(3)!!) as Any?)
    set(4, cursor.getLong(4) as Any?)
    set(5, cursor.getLong(5) as Any?)
    set(6, cursor.getString(6)?.let { queries.AssetModelSyncRecordAdapter.viewIdsAdapter.decode(it) } as Any?)
    set(7, queries.DocumentAdapter.uidAdapter.decode(cursor.getString(7)!!) as Any?)
    set(8, queries.DocumentAdapter.lineageUrnAdapter.decode(cursor.getString(8)!!) as Any?)
    set(9, cursor.getString(9)?.let { queries.DocumentAdapter.latestBubbleUrnAdapter.decode(it) } as Any?)
    set(10, cursor.getString(10)!! as Any?)
    set(11, cursor.getString(11)!! as Any?)
    set(12, cursor.getString(12)!! as Any?)
    set(13, cursor.getString(13)!! as Any?)
    set(14, cursor.getLong(14)!! as Any?)
    set(15, cursor.getString(15) as Any?)
    set(16, queries.DocumentAdapter.parentFolderUidAdapter.decode(cursor.getString(16)!!) as Any?)
    set(17, cursor.getLong(17)!! as Any?)
    set(18, cursor.getLong(18) as Any?)
    set(19, queries.DocumentAdapter.versionUidAdapter.decode(cursor.getString(19)!!) as Any?)
    set(20, queries.DocumentAdapter.createdAtAdapter.decode(cursor.getString(20)!!) as Any?)
    set(21, cursor.getString(21)!! as Any?)
    set(22, cursor.getString(22)!! as Any?)
    set(23, queries.DocumentAdapter.updatedAtAdapter.decode(cursor.getString(23)!!) as Any?)
    set(24, cursor.getString(24)!! as Any?)
    set(25, cursor.getString(25)!! as Any?)
    set(26, queries.DocumentAdapter.derivativeStateAdapter.decode(cursor.getString(26)!!) as Any?)
    set(27, cursor.getString(27) as Any?)
    set(28, cursor.getString(28) as Any?)
    set(29, cursor.getString(29)?.let { queries.BinaryDataAdapter.typeAdapter.decode(it) } as Any?)
  })
}
