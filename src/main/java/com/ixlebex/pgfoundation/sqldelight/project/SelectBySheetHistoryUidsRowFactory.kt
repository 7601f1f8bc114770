/*
 * Builds SelectBySheetHistoryUids rows from 33 values, through either a typed invoke or an untyped
 * vararg invoke that a cursor mapper can call. The vararg path checks the argument count, casts
 * each slot to the type of its parameter and delegates to the typed path. The typed path passes
 * every value straight to the constructor in the same order. Position is the only link between a
 * value and its field, so the cast list, the parameter list and the constructor call must stay in
 * step.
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

internal object SelectBySheetHistoryUidsRowFactory : FunctionN<SelectBySheetHistoryUids> {
  /**
   * Reports 33 so that callers going through the FunctionN interface know how many arguments
   * invoke(vararg) expects.
   */
  override val arity: Int
    get() = 33

  /**
   * Parameters follow the query's column order, and nullable types mark the columns that may be
   * SQL NULL. name and name_ are separate positions, 1 and 23, and both are non-null.
   */
  operator fun invoke(
    uid: SheetUid,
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
    sheetCollectionUid: SheetCollectionUid?,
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
  ): SelectBySheetHistoryUids = SelectBySheetHistoryUids(
    uid, name, title, isVisible, thumbnailUrn, thumbnailSize, pugUrn,
        pugSize, createdAt, createdBy, updatedBy, updatedAt, revision, description,
        versionSetUid, sheetHistoryUid, discipline, sheetNumber, naturalSortName,
        paperSizeInInches, pdfSizeInPoints, sheetCollectionUid, sheetCollectionCode,
        name_, issuanceDate, issuanceLabel, versionSetName,
        versionSetSheetCollectionStatus, isArchived, sheetCollectionNotes,
        sheetCollectionType, userUid, orgUid)

  /**
   * Entry point for a generic caller such as a cursor mapper, which passes the 33 decoded column
   * values as Any?.
   */
  override fun invoke(vararg args: Any?): SelectBySheetHistoryUids {
    // A wrong count fails here with IllegalArgumentException, before any cast runs, so a short
    // array never causes an index error.
    require(args.size == 33) { "Expected 33 arguments" }
    // A value of the wrong type throws ClassCastException, and a null in a non-nullable slot such
    // as args[18] also fails its cast. For args[30] only the DbEnum class is checked at runtime,
    // because its type argument is erased.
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
