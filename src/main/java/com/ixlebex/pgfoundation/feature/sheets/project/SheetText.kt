package com.ixlebex.pgfoundation.feature.sheets.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.SheetTextUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.domain.models.graphics.BoundingBox

data class SheetText(
  val uid: SheetTextUid,
  val sheetUid: SheetUid,
  val text: String,
  val frame: BoundingBox
) {

  /**
   * SQLDelight column adapters storing uid and sheetUid as String columns and frame as a BLOB;
   * text is already a String.
   */
  class Adapter(
    val uidAdapter: ColumnAdapter<SheetTextUid, String>,
    val sheetUidAdapter: ColumnAdapter<SheetUid, String>,
    val frameAdapter: ColumnAdapter<BoundingBox, ByteArray>,
  )
}
