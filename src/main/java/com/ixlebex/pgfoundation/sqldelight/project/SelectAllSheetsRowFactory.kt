/*
 * Builds SelectAllSheets rows from the thirty-three-element arrays SelectAllSheetsMapper produces.
 * The object satisfies an array-taking function type. Its override checks the array length, casts
 * each slot by index to its declared type and calls the typed invoke. The typed invoke forwards
 * every value to the SelectAllSheets constructor in the same order.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.VersionSetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.graphics.Size
import com.ixlebex.pgfoundation.domain.models.sheets.SheetCollectionType
import com.ixlebex.pgfoundation.domain.utility.DbEnum

internal object SelectAllSheetsRowFactory : (Array<Any?>) -> Any? {
  /**
   * Parameter order mirrors both the constructor call below and the mapper's column order. name
   * and name_ are separate values, taken from columns 1 and 23.
   */
  operator fun invoke(
    uid: SheetUid,
    name: String,
    title: String,
    isArchived: Boolean,
    thumbnailUrn: URN,
    thumbnailSize: Size,
    pugUrn: URN,
    pugSize: Size,
    createdAt: AbsoluteDateTime,
    createdBy: String?,
    createdByName: String?,
    updatedAt: AbsoluteDateTime,
    updatedBy: String?,
    updatedByName: String?,
    versionSetUid: VersionSetUid,
    sheetHistoryUid: SheetHistoryUid,
    versionSetName: String?,
    sheetHistoryName: String?,
    naturalSortName: String,
    paperSizeInInches: Size?,
    pdfSizeInPoints: Size?,
    sheetCollectionUid: SheetCollectionUid?,
    sheetCollectionName: String?,
    name_: String,
    issuanceDate: AbsoluteDateTime,
    versionDescription: String?,
    versionNotes: String?,
    versionLabel: String?,
    isLatest: Boolean,
    sheetCollectionTitle: String?,
    collectionType: DbEnum<SheetCollectionType>?,
    collectionDescription: String?,
    collectionNotes: String?
  ) = SelectAllSheets(uid, name, title, isArchived, thumbnailUrn, thumbnailSize, pugUrn, pugSize,
      createdAt, createdBy, createdByName, updatedAt, updatedBy, updatedByName, versionSetUid,
      sheetHistoryUid, versionSetName, sheetHistoryName, naturalSortName, paperSizeInInches,
      pdfSizeInPoints, sheetCollectionUid, sheetCollectionName, name_, issuanceDate,
      versionDescription, versionNotes, versionLabel, isLatest, sheetCollectionTitle,
      collectionType, collectionDescription, collectionNotes)

  /**
   * Slot i holds column i as decoded by the mapper, so removing or adding a column means changing
   * the length check and every later index.
   */
  override operator fun invoke(
    parameters: Array<Any?>
  ): Any? {
    // Rejects arrays of any other length before casting, so a short array fails with
    // IllegalArgumentException instead of an index error partway through.
    if (parameters.size != 33) throw IllegalArgumentException("Expected 33 arguments")
    // Each cast throws if the slot holds a different type, or null where the parameter is
    // non-null. Slot 30 is cast to DbEnum<SheetCollectionType>?, and because generics are erased
    // only the DbEnum part is checked at runtime.
    return invoke(
        parameters[0] as SheetUid,
        parameters[1] as String,
      parameters[2] as String,
      parameters[3] as Boolean,
      parameters[4] as URN,
      parameters[5] as Size,
      parameters[6] as URN,
      parameters[7] as Size,
      parameters[8] as AbsoluteDateTime,
      parameters[9] as String?,
      parameters[10] as String?,
      parameters[11] as AbsoluteDateTime,
      parameters[12] as String?,
      parameters[13] as String?,
      parameters[14] as VersionSetUid,
      parameters[15] as SheetHistoryUid,
      parameters[16] as String?,
      parameters[17] as String?,
      parameters[18] as String,
      parameters[19] as Size?,
      parameters[20] as Size?,
      parameters[21] as SheetCollectionUid?,
      parameters[22] as String?,
      parameters[23] as String,
      parameters[24] as AbsoluteDateTime,
      parameters[25] as String?,
      parameters[26] as String?,
      parameters[27] as String?,
      parameters[28] as Boolean,
      parameters[29] as String?,
      parameters[30] as DbEnum<SheetCollectionType>?,
      parameters[31] as String?,
      parameters[32] as String?
    )
  }
}
