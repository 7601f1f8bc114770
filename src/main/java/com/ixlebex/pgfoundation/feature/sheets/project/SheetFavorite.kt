/*
 * Models one favorite: a sheet history uid plus creation and update timestamps, with a nested
 * Adapter that groups the three ColumnAdapters mapping each typed value to its stored column.
 */
package com.ixlebex.pgfoundation.feature.sheets.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class SheetFavorite(
  val sheetHistoryUid: SheetHistoryUid,
  val createdAt: AbsoluteDateTime,
  val updatedAt: AbsoluteDateTime,
) {
  /**
   * Converts column values. The uid and both timestamps are stored as String.
   */
  class Adapter(
    val sheetHistoryUidAdapter: ColumnAdapter<SheetHistoryUid, String>,
    val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    val updatedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>,
  )
}
