/*
 * Maps the current SqlCursor row to T in two steps. First it fills a 23-slot array column by
 * column, decoding identifiers, URNs, timestamps, the derivative state and the binary type through
 * the adapters held by queries. Then it spreads the array into mapper. The column positions here
 * must line up with the casts in SelectByLineageUrnCreator, or the creator throws
 * ClassCastException.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlCursor
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.FunctionN
import kotlin.jvm.internal.Lambda

internal class SelectByLineageUrnCursorMapper<T>(
  private val mapper: FunctionN<T>,
  private val queries: DocumentCompositeQueries,
) : Lambda<T>(1), Function1<SqlCursor, T> {
  /**
   * A fresh array is built for each row, so nothing carries over between rows.
   */
  override fun invoke(cursor: SqlCursor): T = Array(23) {
    when (it) {
      // A NULL in a column read with !! throws NullPointerException for that row.
      0 -> queries.DocumentAdapter.uidAdapter.decode(cursor.getString(0)!!)
      1 -> queries.DocumentAdapter.lineageUrnAdapter.decode(cursor.getString(1)!!)
      2 -> cursor.getString(2)?.let {
        queries.DocumentAdapter.latestBubbleUrnAdapter.decode(it)
      }
      3 -> cursor.getString(3)!!
      4 -> cursor.getString(4)!!
      5 -> cursor.getString(5)!!
      6 -> cursor.getString(6)!!
      7 -> cursor.getLong(7)!!
      8 -> cursor.getString(8)
      9 -> queries.DocumentAdapter.parentFolderUidAdapter.decode(cursor.getString(9)!!)
      10 -> cursor.getLong(10)!!
      11 -> cursor.getLong(11)
      12 -> queries.DocumentAdapter.versionUidAdapter.decode(cursor.getString(12)!!)
      13 -> queries.DocumentAdapter.createdAtAdapter.decode(cursor.getString(13)!!)
      14 -> cursor.getString(14)!!
      15 -> cursor.getString(15)!!
      16 -> queries.DocumentAdapter.updatedAtAdapter.decode(cursor.getString(16)!!)
      17 -> cursor.getString(17)!!
      18 -> cursor.getString(18)!!
      19 -> queries.DocumentAdapter.derivativeStateAdapter.decode(cursor.getString(19)!!)
      20 -> cursor.getString(20)
      21 -> cursor.getString(21)
      // The binary type comes from BinaryDataAdapter, unlike the other adapters, and a NULL stays
      // null without decoding.
      22 -> cursor.getString(22)?.let {
        queries.BinaryDataAdapter.typeAdapter.decode(it)
      }
      else -> throw IllegalStateException()
    }
  }.let { mapper.invoke(*it) }
}
