/*
 * Assembles SelectByUid rows from 33 values, using the same slot types and order as
 * SelectBySheetHistoryUidsRowFactory. The vararg invoke validates the count and casts each
 * argument, then calls the typed invoke. The typed invoke forwards everything in unchanged order
 * to the SelectByUid constructor. A field is matched to its value only by position, so reordering
 * one list without the others silently swaps fields of equal type.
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
import kotlin.jvm.functions.FunctionN

internal object SelectByUidRowFactory : FunctionN<SelectByUid> {
  /**
   * Fixed at 33 to match the number of parameters and the size check in invoke(vararg).
   */
  override val arity: Int
    get() = 33

  /**
   * uid_ is position 0 and holds the SheetUid. uid is position 21 and holds the nullable
   * SheetCollectionUid, so the two must not be swapped when editing.
   */
  operator fun invoke(
    uid_: SheetUid,
    name: String,
    title: String,
    isVisible: Boolean,
    thumbnailUrn: URN,
    thumbnailSize: Size,
    pugUrn: URN,
    pugSize: Size,
    createdAt: AbsoluteDateTime,
    createdBy: String?,
    updatedBy: String?,
    updatedAt: AbsoluteDateTime,
    revision: String?,
    description: String?,
    versionSetUid: VersionSetUid,
    sheetHistoryUid: SheetHistoryUid,
    discipline: String?,
    sheetNumber: String?,
    naturalSortName: String,
    paperSizeInInches: Size?,
    pdfSizeInPoints: Size?,
    uid: SheetCollectionUid?,
    sheetCollectionCode: String?,
    name_: String,
    issuanceDate: AbsoluteDateTime,
    issuanceLabel: String?,
    versionSetName: String?,
    versionSetSheetCollectionStatus: String?,
    isArchived: Boolean,
    sheetCollectionNotes: String?,
    sheetCollectionType: DbEnum<SheetCollectionType>?,
    userUid: String?,
    orgUid: String?,
  ): SelectByUid = SelectByUid(
    uid_, name, title, isVisible, thumbnailUrn, thumbnailSize, pugUrn,
        pugSize, createdAt, createdBy, updatedBy, updatedAt, revision, description,
        versionSetUid, sheetHistoryUid, discipline, sheetNumber, naturalSortName,
        paperSizeInInches, pdfSizeInPoints, uid, sheetCollectionCode,
        name_, issuanceDate, issuanceLabel, versionSetName,
        versionSetSheetCollectionStatus, isArchived, sheetCollectionNotes,
        sheetCollectionType, userUid, orgUid)

  /**
   * Untyped path used through FunctionN: args must hold the 33 column values in the order of the
   * typed parameters.
   */
  override fun invoke(vararg args: Any?): SelectByUid {
    // Rejects any other count with IllegalArgumentException, so the indexed reads below stay in
    // bounds.
    require(args.size == 33) { "Expected 33 arguments" }
    // Each cast checks its slot. A mistyped value raises ClassCastException, and a null in a
    // non-nullable slot such as args[23] fails the cast as well. Only DbEnum is verified for
    // args[30], since generics are erased at runtime.
    return invoke(
      args[0] as SheetUid, args[1] as String, args[2] as String, args[3] as Boolean, args[4] as
          URN, args[5] as Size, args[6] as URN, args[7] as Size, args[8] as AbsoluteDateTime,
          args[9] as String?, args[10] as String?, args[11] as AbsoluteDateTime, args[12] as
          String?, args[13] as String?, args[14] as VersionSetUid, args[15] as SheetHistoryUid,
          args[16] as String?, args[17] as String?, args[18] as String, args[19] as Size?, args[20]
          as Size?, args[21] as SheetCollectionUid?, args[22] as String?, args[23] as String,
          args[24] as AbsoluteDateTime, args[25] as String?, args[26] as String?, args[27] as
          String?, args[28] as Boolean, args[29] as String?, args[30] as
          DbEnum<SheetCollectionType>?, args[31] as String?, args[32] as String?)
  }
}
