/*
 * Holds one sheet-history row; the Adapter gives string converters only for uid and createdAt,
 * while the other fields are stored as they are.
 */
package com.ixlebex.pgfoundation.feature.sheets.project

import app.cash.sqldelight.ColumnAdapter

import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class SheetHistory(
  val uid: SheetHistoryUid,
  val name: String,
  val createdAt: AbsoluteDateTime?,
  val createdBy: String?,
  val createdByName: String?
) {
  class Adapter(
    val uidAdapter: ColumnAdapter<SheetHistoryUid, String>,
    val createdAtAdapter: ColumnAdapter<AbsoluteDateTime, String>
  )
}
