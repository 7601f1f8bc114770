/*
 * Adapts a typed 33-parameter builder of SelectAllCurrentSheets to the untyped FunctionN
 * interface, so a caller holding only an array of column values can build a row. The vararg invoke
 * checks the count and casts each slot to its expected type by position. It then forwards to the
 * typed invoke, which passes every argument to the SelectAllCurrentSheets constructor in the same
 * order. The slot types line up with the column indexes and decoders used by
 * SelectAllCurrentSheetsCursorMapper.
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

internal object SelectAllCurrentSheetsRowMapper : FunctionN<Any> {
  /**
   * Kept equal to the count checked in the vararg invoke and to the typed invoke's 33 parameters.
   */
  override val arity: Int = 33

  override operator fun invoke(vararg _other: Any?): Any {
    // Any other count, for example 32 values, fails here with IllegalArgumentException rather than
    // with an index error partway through the casts.
    if (_other.count() != 33) throw IllegalArgumentException("Expected 33 arguments")
    // Slot 30's DbEnum type argument is erased, so only DbEnum itself is checked. A value of the
    // wrong type in any slot throws ClassCastException. A null in a non-null slot such as 0 or 18
    // throws NullPointerException.
    return invoke(_other[0] as SheetUid, _other[1] as String, _other[2] as String, _other[3] as Boolean, _other[4] as URN, _other[5] as Size, _other[6] as URN, _other[7] as Size, _other[8] as AbsoluteDateTime, _other[9] as String?, _other[10] as String?, _other[11] as AbsoluteDateTime, _other[12] as String?, _other[13] as String?, _other[14] as VersionSetUid, _other[15] as SheetHistoryUid, _other[16] as String?, _other[17] as String?, _other[18] as String, _other[19] as Size?, _other[20] as Size?, _other[21] as SheetCollectionUid?, _other[22] as String?, _other[23] as String, _other[24] as AbsoluteDateTime, _other[25] as String?, _other[26] as String?, _other[27] as String?, _other[28] as Boolean, _other[29] as String?, _other[30] as DbEnum<SheetCollectionType>?, _other[31] as String?, _other[32] as String?)
  }

  /**
   * Parameter order mirrors the positional casts above; reordering one without the other would
   * silently swap same-typed values such as name and title.
   */
  fun invoke(
    uid: SheetUid,
    name: String,
    title: String,
    isMostRecentRevision: Boolean,
    thumbnailUrn: URN,
    thumbnailSize: Size,
    pugUrn: URN,
    pugSize: Size,
    createdAt: AbsoluteDateTime,
    sheetNumber: String?,
    sheetDiscipline: String?,
    updatedAt: AbsoluteDateTime,
    revisionCountDescription: String?,
    projectName: String?,
    versionSetUid: VersionSetUid,
    sheetHistoryUid: SheetHistoryUid,
    milestoneName: String?,
    versionSetDescription: String?,
    naturalSortName: String,
    paperSizeInInches: Size?,
    pdfSizeInPoints: Size?,
    sheetCollectionUid: SheetCollectionUid?,
    sheetCollectionName: String?,
    name_: String,
    issuanceDate: AbsoluteDateTime,
    sheetIndexingStatus: String?,
    versionIndexingStatus: String?,
    sheetCollectionBinaryDataUrn: String?,
    isCollectionFavoritedByUser: Boolean,
    sheetCollectionName_: String?,
    type: DbEnum<SheetCollectionType>?,
    sheetCollectionPugUrn: String?,
    sheetCollectionThumbnailUrn: String?,
  ): SelectAllCurrentSheets = SelectAllCurrentSheets(uid,name,title,isMostRecentRevision,thumbnailUrn,thumbnailSize,pugUrn,pugSize,createdAt,sheetNumber,sheetDiscipline,updatedAt,revisionCountDescription,projectName,versionSetUid,sheetHistoryUid,milestoneName,versionSetDescription,naturalSortName,paperSizeInInches,pdfSizeInPoints,sheetCollectionUid,sheetCollectionName,name_,issuanceDate,sheetIndexingStatus,versionIndexingStatus,sheetCollectionBinaryDataUrn,isCollectionFavoritedByUser,sheetCollectionName_,type,sheetCollectionPugUrn,sheetCollectionThumbnailUrn)
}
