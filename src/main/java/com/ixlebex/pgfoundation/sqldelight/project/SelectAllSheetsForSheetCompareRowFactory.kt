/*
 * Creates SelectAllSheetsForSheetCompare rows from eleven values given in the order
 * SelectAllSheetsForSheetCompareMapper reads its columns. The override of the eleven-argument
 * function type casts each Any? back to its column type. The call then resolves to the typed
 * invoke, which hands them to the constructor unchanged.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.domain.models.graphics.Size

internal object SelectAllSheetsForSheetCompareRowFactory : (Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any? {
  operator fun invoke(
    uid: SheetUid,
    name: String,
    title: String,
    thumbnailSize: Size,
    sheetCollectionUid: SheetCollectionUid?,
    sheetHistoryUid: SheetHistoryUid,
    sheetHistoryName: String?,
    versionName: String,
    versionDescription: String?,
    versionNotes: String?,
    versionLabel: String?
  ) = SelectAllSheetsForSheetCompare(uid, name, title, thumbnailSize, sheetCollectionUid,
      sheetHistoryUid, sheetHistoryName, versionName, versionDescription, versionNotes, versionLabel)

  /**
   * Casts follow position, not parameter name, so reordering parameters here or in the mapper
   * would mis-cast values. A null or mistyped value for a non-null parameter throws.
   */
  override operator fun invoke(
    uid: Any?,
    name: Any?,
    title: Any?,
    thumbnailSize: Any?,
    sheetCollectionUid: Any?,
    sheetHistoryUid: Any?,
    sheetHistoryName: Any?,
    versionName: Any?,
    versionDescription: Any?,
    versionNotes: Any?,
    versionLabel: Any?
  ): Any? = invoke(
    uid as SheetUid,
    name as String,
    title as String,
    thumbnailSize as Size,
    sheetCollectionUid as SheetCollectionUid?,
    sheetHistoryUid as SheetHistoryUid,
    sheetHistoryName as String?,
    versionName as String,
    versionDescription as String?,
    versionNotes as String?,
    versionLabel as String?
  )
}
