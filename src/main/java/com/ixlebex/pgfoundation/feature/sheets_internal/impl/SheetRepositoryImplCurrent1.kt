/*
 * Wraps the repository's sheetModelMapper in a FunctionN of arity 33 that produces a SheetModel,
 * holding a reference to one SheetRepositoryImpl as its only state. Two entry points reach the
 * mapper. The typed operator invoke passes its arguments through directly, while the vararg invoke
 * demanded by FunctionN first verifies there are 33 elements and casts each one to the type of the
 * parameter at the same position. Nothing is cached between calls, so each call yields a fresh
 * mapper result.
 */
package com.ixlebex.pgfoundation.feature.sheets_internal.impl

import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.VersionSetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.URN
import com.ixlebex.pgfoundation.domain.models.graphics.Size
import com.ixlebex.pgfoundation.domain.models.sheets.SheetCollectionType
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.sheets.models.SheetModel

import kotlin.jvm.functions.FunctionN

/**
 Bound reference to [SheetRepositoryImpl.sheetModelMapper] taking 33 arguments.
 */
internal class SheetRepositoryImplCurrent1(
  private val receiver: SheetRepositoryImpl
) : FunctionN<SheetModel> {
  /**
   * Fixed at 33 to agree with the typed signature and with the size check in the vararg invoke.
   */
  override val arity: Int
    get() = 33

  /**
   * Performs no validation of its own; each result comes from the receiver's mapper, and any
   * exception the mapper throws propagates unchanged to the caller.
   */
  operator fun invoke(
    uid: SheetUid,
    name: String,
    title: String,
    isCurrent: Boolean,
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
    aiaKey: String?,
    aiaSortKey: String?,
    naturalSortName: String,
    paperSizeInInches: Size?,
    pdfSize: Size?,
    collectionUid: SheetCollectionUid?,
    disciplineDesignator: String?,
    versionSetName: String,
    issuanceDate: AbsoluteDateTime,
    pugFilePath: String?,
    thumbnailFilePath: String?,
    pdfFilePath: String?,
    isFavorite: Boolean,
    sheetCollectionName: String?,
    sheetCollectiontype: DbEnum<SheetCollectionType>?,
    disciplineName: String?,
    sheetTagsJson: String?
  ): SheetModel {
    // Arguments pass through unchanged, so the mapper's parameter order must stay aligned with
    // uid..sheetTagsJson.
    return receiver.sheetModelMapper(
        uid,
        name,
        title,
        isCurrent,
        thumbnailUrn,
        thumbnailSize,
        pugUrn,
        pugSize,
        createdAt,
        createdBy,
        createdByName,
        updatedAt,
        updatedBy,
        updatedByName,
        versionSetUid,
        sheetHistoryUid,
        aiaKey,
        aiaSortKey,
        naturalSortName,
        paperSizeInInches,
        pdfSize,
        collectionUid,
        disciplineDesignator,
        versionSetName,
        issuanceDate,
        pugFilePath,
        thumbnailFilePath,
        pdfFilePath,
        isFavorite,
        sheetCollectionName,
        sheetCollectiontype,
        disciplineName,
        sheetTagsJson
    )
  }

  /**
   * Untyped entry point, where args[i] feeds parameter i+1. For example, args[0] is the SheetUid and
   * args[32] the last String?.
   */
  override fun invoke(vararg args: Any?): SheetModel {
    // A mismatched size, for example 34 elements, throws IllegalArgumentException with the message
    // below, and no slot is read.
    require(args.size == 33) { "Expected 33 arguments" }
    // Slots are cast, never converted: a Long in a Boolean slot such as args[3], or null in a
    // non-null slot such as args[23], throws at the cast. Only args[30] is unchecked, since its
    // generic argument is erased at runtime, and the suppression silences that warning.
    @Suppress("UNCHECKED_CAST")
    return invoke(
        args[0] as SheetUid,
        args[1] as String,
        args[2] as String,
        args[3] as Boolean,
        args[4] as URN,
        args[5] as Size,
        args[6] as URN,
        args[7] as Size,
        args[8] as AbsoluteDateTime,
        args[9] as String?,
        args[10] as String?,
        args[11] as AbsoluteDateTime,
        args[12] as String?,
        args[13] as String?,
        args[14] as VersionSetUid,
        args[15] as SheetHistoryUid,
        args[16] as String?,
        args[17] as String?,
        args[18] as String,
        args[19] as Size?,
        args[20] as Size?,
        args[21] as SheetCollectionUid?,
        args[22] as String?,
        args[23] as String,
        args[24] as AbsoluteDateTime,
        args[25] as String?,
        args[26] as String?,
        args[27] as String?,
        args[28] as Boolean,
        args[29] as String?,
        args[30] as DbEnum<SheetCollectionType>?,
        args[31] as String?,
        args[32] as String?
    )
  }
}
