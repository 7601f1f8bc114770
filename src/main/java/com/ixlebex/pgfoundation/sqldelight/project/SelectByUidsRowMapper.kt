/*
 * Converts the 33 column values of a selectByUids row into a SelectByUids object. Callers that
 * hold only an untyped FunctionN, such as the cursor mapper, go through the vararg invoke. That
 * invoke checks the count, casts each slot by position and delegates to the typed invoke, which
 * passes the values to the SelectByUids constructor in the same order.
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

/** Builds a [SelectByUids] row from the 33 decoded column values. */
internal object SelectByUidsRowMapper : FunctionN<Any?> {
  /**
   * This is the reported arity, and it must agree with the size check below and with the number of
   * values the cursor mapper passes.
   */
  override val arity: Int = 33

  /**
   * This is the typed entry point, and the operator modifier lets callers write
   * SelectByUidsRowMapper(...) directly. The second name column is called name_ because parameter
   * names in one list must be distinct.
   */
  operator fun invoke(uid: SheetUid, name: String, title: String, isDraft: Boolean, thumbnailUrn: URN, thumbnailSize: Size, pugUrn: URN, pugSize: Size, createdAt: AbsoluteDateTime, createdByName: String?, createdByEmail: String?, updatedAt: AbsoluteDateTime, updatedByName: String?, updatedByEmail: String?, versionSetUid: VersionSetUid, sheetHistoryUid: SheetHistoryUid, versionSetName: String?, versionSetLabel: String?, naturalSortName: String, paperSizeInInches: Size?, pdfSizeInPoints: Size?, sheetCollectionUid: SheetCollectionUid?, sheetCollectionName: String?, name_: String, issuanceDate: AbsoluteDateTime, issuanceNote: String?, revision: String?, revisionNote: String?, isArchived: Boolean, sheetCollectionLabel: String?, type: DbEnum<SheetCollectionType>?, sheetCollectionCode: String?, sheetCollectionNote: String?): SelectByUids = SelectByUids(uid, name, title, isDraft, thumbnailUrn, thumbnailSize, pugUrn, pugSize, createdAt, createdByName, createdByEmail, updatedAt, updatedByName, updatedByEmail, versionSetUid, sheetHistoryUid, versionSetName, versionSetLabel, naturalSortName, paperSizeInInches, pdfSizeInPoints, sheetCollectionUid, sheetCollectionName, name_, issuanceDate, issuanceNote, revision, revisionNote, isArchived, sheetCollectionLabel, type, sheetCollectionCode, sheetCollectionNote)
  /**
   * The values arrive in the cursor's column order, so index 0 is uid and index 32 is
   * sheetCollectionNote.
   */
  override fun invoke(vararg args: Any?): SelectByUids {
    // A wrong count, such as the 34 values of a recent-sheets row, is rejected here before any
    // cast runs.
    if (args.size != 33) {
      throw IllegalArgumentException("Expected 33 arguments")
    }
    // Each cast throws if its slot holds another type. Non-null casts such as args[18] as String
    // also throw on null, while String? casts let null through. The DbEnum cast checks only DbEnum
    // itself, because its type argument is erased at runtime.
    return invoke(args[0] as SheetUid, args[1] as String, args[2] as String, args[3] as Boolean, args[4] as
        URN, args[5] as Size, args[6] as URN, args[7] as Size, args[8] as AbsoluteDateTime, args[9] as String?,
        args[10] as String?, args[11] as AbsoluteDateTime, args[12] as String?, args[13] as String?, args[14] as
        VersionSetUid, args[15] as SheetHistoryUid, args[16] as String?, args[17] as String?, args[18] as String,
        args[19] as Size?, args[20] as Size?, args[21] as SheetCollectionUid?, args[22] as String?, args[23] as
        String, args[24] as AbsoluteDateTime, args[25] as String?, args[26] as String?, args[27] as String?,
        args[28] as Boolean, args[29] as String?, args[30] as DbEnum<SheetCollectionType>?, args[31] as String?,
        args[32] as String?)
  }
}
