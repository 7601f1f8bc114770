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
   * Converts column values. The uid is stored as String, and both timestamps as Long.
   */
  class Adapter(
    val sheetHistoryUidAdapter: ColumnAdapter<SheetHistoryUid, String>,
    val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, Long>,
    val updatedAtAdapter: ColumnAdapter<AbsoluteDateTime, Long>,
  )
}
