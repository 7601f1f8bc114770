/*
 * Converts the 34 column values of a recent-sheets row into a
 * SelectRecentSheetsMostRecentlyAccessedFirst object. The vararg invoke, reached through
 * FunctionN, checks the count, casts each slot by position and forwards to the typed invoke. The
 * typed invoke passes the values to the constructor in the same order, so the cursor mapper, both
 * invokes and the constructor must all agree on one ordering.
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

/** Builds a [SelectRecentSheetsMostRecentlyAccessedFirst] row from the 34 decoded column values. */
internal object SelectRecentSheetsMostRecentlyAccessedFirstRowMapper : FunctionN<Any?> {
  /**
   * Must equal both the size check below and the 34 values the recent-sheets cursor mapper
   * supplies.
   */
  override val arity: Int = 34

  /**
   * Takes the same fields as the selectByUids row plus lastViewedOn, which sits between isArchived
   * and sheetCollectionLabel. Moving it would shift every later position and break the positional
   * casts.
   */
  operator fun invoke(
    uid: SheetUid,
    name: String,
    title: String,
    isDraft: Boolean,
    thumbnailUrn: URN,
    thumbnailSize: Size,
    pugUrn: URN,
    pugSize: Size,
    createdAt: AbsoluteDateTime,
    createdByName: String?,
    createdByEmail: String?,
    updatedAt: AbsoluteDateTime,
    updatedByName: String?,
    updatedByEmail: String?,
    versionSetUid: VersionSetUid,
    sheetHistoryUid: SheetHistoryUid,
    versionSetName: String?,
    versionSetLabel: String?,
    naturalSortName: String,
    paperSizeInInches: Size?,
    pdfSizeInPoints: Size?,
    sheetCollectionUid: SheetCollectionUid?,
    sheetCollectionName: String?,
    name_: String,
    issuanceDate: AbsoluteDateTime,
    issuanceNote: String?,
    revision: String?,
    revisionNote: String?,
    isArchived: Boolean,
    lastViewedOn: AbsoluteDateTime,
    sheetCollectionLabel: String?,
    type: DbEnum<SheetCollectionType>?,
    sheetCollectionCode: String?,
    sheetCollectionNote: String?
  ): SelectRecentSheetsMostRecentlyAccessedFirst = SelectRecentSheetsMostRecentlyAccessedFirst(
      uid, name, title, isDraft, thumbnailUrn, thumbnailSize, pugUrn, pugSize, createdAt,
      createdByName, createdByEmail, updatedAt, updatedByName, updatedByEmail, versionSetUid,
      sheetHistoryUid, versionSetName, versionSetLabel, naturalSortName, paperSizeInInches,
      pdfSizeInPoints, sheetCollectionUid, sheetCollectionName, name_, issuanceDate,
      issuanceNote, revision, revisionNote, isArchived, lastViewedOn, sheetCollectionLabel, type,
      sheetCollectionCode, sheetCollectionNote
  )
  /**
   * Index 29 is expected to be lastViewedOn, and indices 30 to 33 the sheet collection label,
   * type, code and note.
   */
  override fun invoke(vararg args: Any?): SelectRecentSheetsMostRecentlyAccessedFirst {
    // Rejects any other count with IllegalArgumentException, for example the 33 values of a
    // selectByUids row.
    if (args.size != 34) {
      throw IllegalArgumentException("Expected 34 arguments")
    }
    // args[29] must be a non-null AbsoluteDateTime, so a String or a null in that slot makes the
    // cast throw. The DbEnum cast at index 31 checks only the raw type, because the type argument
    // is erased at runtime.
    return invoke(args[0] as SheetUid, args[1] as String, args[2] as
        String, args[3] as Boolean, args[4] as URN, args[5] as Size, args[6] as URN, args[7] as Size, args[8] as
        AbsoluteDateTime, args[9] as String?, args[10] as String?, args[11] as AbsoluteDateTime, args[12] as
        String?, args[13] as String?, args[14] as VersionSetUid, args[15] as SheetHistoryUid, args[16] as String?,
        args[17] as String?, args[18] as String, args[19] as Size?, args[20] as Size?, args[21] as SheetCollectionUid?,
        args[22] as String?, args[23] as String, args[24] as AbsoluteDateTime, args[25] as String?, args[26] as
        String?, args[27] as String?, args[28] as Boolean, args[29] as AbsoluteDateTime, args[30] as String?, args[31]
        as DbEnum<SheetCollectionType>?, args[32] as String?, args[33] as String?)
  }
}
