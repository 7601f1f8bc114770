/*
 * Lets SheetRepositoryImpl.sheetAllListModelMapper be used as a 28-argument FunctionN that yields
 * a SheetListModel, bound to the receiver given at construction. The typed invoke forwards all 28
 * values in order. The vararg invoke required by FunctionN validates the count, casts or converts
 * each slot, and then calls the typed overload. Unlike the plain casts, the eight count and match
 * slots accept any Number and become Long, so an Int 3 at index 13 arrives as versionCount 3L.
 */
package com.ixlebex.pgfoundation.feature.sheets_internal.impl

import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.graphics.Size
import com.ixlebex.pgfoundation.domain.models.sheets.SheetCollectionType
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.sheets.models.SheetListModel

import kotlin.jvm.functions.FunctionN

/**
 Bound reference to [SheetRepositoryImpl.sheetAllListModelMapper] taking 28 arguments.
 */
internal class SheetRepositoryImplFilteredSet11(
  private val receiver: SheetRepositoryImpl
) : FunctionN<SheetListModel> {
  /**
   * Must equal 28, the typed parameter count and the size checked in the vararg invoke.
   */
  override val arity: Int
    get() = 28

  /**
   * issueDate is an AbsoluteDateTime between two runs of Long, and the untyped path below mirrors that
   * gap.
   */
  operator fun invoke(
    uid: SheetUid,
    name: String,
    title: String,
    thumbnailSize: Size,
    sheetHistoryUid: SheetHistoryUid,
    aiaKey: String?,
    aiaSortKey: String?,
    versionSetName: String,
    pugFilePath: String?,
    pdfFilePath: String?,
    thumbnailFilePath: String?,
    isFavorite: Boolean,
    isRecent: Boolean,
    versionCount: Long,
    personalMarkupCount: Long,
    publishedMarkupCount: Long,
    ptAnnotationsCount: Long,
    assetAnnotationsCount: Long,
    issueDate: AbsoluteDateTime,
    matchesName: Long,
    matchesTitle: Long,
    numSheetTextMatches: Long,
    sheetCollectionUid: SheetCollectionUid?,
    sheetCollectionName: String?,
    sheetCollectiontype: DbEnum<SheetCollectionType>?,
    disciplineDesignator: String?,
    disciplineName: String?,
    sheetTagsJson: String?
  ): SheetListModel {
    // Nothing is converted on this path, so a direct caller must already supply Long for every
    // count; only the vararg invoke turns other numeric types into Long.
    return receiver.sheetAllListModelMapper(
        uid,
        name,
        title,
        thumbnailSize,
        sheetHistoryUid,
        aiaKey,
        aiaSortKey,
        versionSetName,
        pugFilePath,
        pdfFilePath,
        thumbnailFilePath,
        isFavorite,
        isRecent,
        versionCount,
        personalMarkupCount,
        publishedMarkupCount,
        ptAnnotationsCount,
        assetAnnotationsCount,
        issueDate,
        matchesName,
        matchesTitle,
        numSheetTextMatches,
        sheetCollectionUid,
        sheetCollectionName,
        sheetCollectiontype,
        disciplineDesignator,
        disciplineName,
        sheetTagsJson
    )
  }

  /**
   * Here args[i] feeds parameter i+1. Indices 13–17 and 19–21 are numeric, and index 18 is the date.
   */
  override fun invoke(vararg args: Any?): SheetListModel {
    // Any other count throws IllegalArgumentException before a slot is read; for example, a
    // 27-element array fails here instead of shifting every later value into the wrong parameter.
    require(args.size == 28) { "Expected 28 arguments" }
    // Numeric slots go through Number.toLong, so a Double 2.9 becomes 2 and a null there throws on
    // the cast to Number. Every other slot is an exact cast, so a Long at index 18 is rejected
    // rather than turned into a date. The suppressed warning comes from args[24], whose generic
    // type argument is erased and not checked.
    @Suppress("UNCHECKED_CAST")
    return invoke(
        args[0] as SheetUid,
        args[1] as String,
        args[2] as String,
        args[3] as Size,
        args[4] as SheetHistoryUid,
        args[5] as String?,
        args[6] as String?,
        args[7] as String,
        args[8] as String?,
        args[9] as String?,
        args[10] as String?,
        args[11] as Boolean,
        args[12] as Boolean,
        (args[13] as Number).toLong(),
        (args[14] as Number).toLong(),
        (args[15] as Number).toLong(),
        (args[16] as Number).toLong(),
        (args[17] as Number).toLong(),
        args[18] as AbsoluteDateTime,
        (args[19] as Number).toLong(),
        (args[20] as Number).toLong(),
        (args[21] as Number).toLong(),
        args[22] as SheetCollectionUid?,
        args[23] as String?,
        args[24] as DbEnum<SheetCollectionType>?,
        args[25] as String?,
        args[26] as String?,
        args[27] as String?
    )
  }
}
