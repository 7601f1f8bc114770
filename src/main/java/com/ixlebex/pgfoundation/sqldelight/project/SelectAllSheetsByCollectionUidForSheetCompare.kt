/*
 * Holds one row of sheet data for comparing sheets: identity, name, title, thumbnail size, history
 * uid, version name and three relative file paths.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.domain.models.graphics.Size

/**
 * Collection uid, aiaKey and all three file paths are nullable, so readers of this row must handle
 * their absence.
 */
data class SelectAllSheetsByCollectionUidForSheetCompare(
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
