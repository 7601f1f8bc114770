/*
 * Holds one row with the same fields, in the same order, as
 * SelectAllSheetsByCollectionUidForSheetCompare, but as a distinct type the two cannot be used in
 * place of each other.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.domain.models.graphics.Size

/**
 * Only sheetCollectionUid, aiaKey and the three relative file paths may be null.
 */
data class SelectAllSheetsForSheetCompare(
  val uid: SheetUid,
  val name: String,
  val title: String,
  val thumbnailSize: Size,
  val sheetCollectionUid: SheetCollectionUid?,
  val sheetHistoryUid: SheetHistoryUid,
  val aiaKey: String?,
  val versionName: String,
  val pugRelativeFilePath: String?,
  val relativeFilePath: String?,
  val thumbRelativeFilePath: String?,
)
