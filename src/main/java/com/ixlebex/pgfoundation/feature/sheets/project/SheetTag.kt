/*
 * Holds a sheet's label, and the adapter storing its SheetUid as a String.
 */
package com.ixlebex.pgfoundation.feature.sheets.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.SheetUid

data class SheetTag(
  val sheetUid: SheetUid,
  val label: String,
) {
  class Adapter(
    val sheetUidAdapter: ColumnAdapter<SheetUid, String>,
  )
}
