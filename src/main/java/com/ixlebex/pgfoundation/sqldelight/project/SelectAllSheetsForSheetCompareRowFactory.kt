package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.domain.models.graphics.Size

/**
 * Eleven-argument function type that the mapper calls. Each untyped argument is cast back to the
 * type of its position.
 */
internal object SelectAllSheetsForSheetCompareRowFactory : (Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any? {
  /**
   * Builds the row in parameter order. versionName is non-null, while the other version fields may
   * be null.
   */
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
   * A wrong-typed argument, or null at a non-nullable position, fails at its cast before the row
   * is built.
   */
  override operator fun invoke(
    p1: Any?,
    p2: Any?,
    p3: Any?,
    p4: Any?,
    p5: Any?,
    p6: Any?,
    p7: Any?,
    p8: Any?,
    p9: Any?,
    p10: Any?,
    p11: Any?
  ): Any? = invoke(
    p1 as SheetUid,
    p2 as String,
    p3 as String,
    p4 as Size,
    p5 as SheetCollectionUid?,
    p6 as SheetHistoryUid,
    p7 as String?,
    p8 as String,
    p9 as String?,
    p10 as String?,
    p11 as String?
  )
}
