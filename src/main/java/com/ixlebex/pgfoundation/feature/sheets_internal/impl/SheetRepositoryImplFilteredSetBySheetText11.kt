/*
 * Adapts SheetRepositoryImpl.sheetListModelMapper to a 27-argument FunctionN that returns a
 * SheetListModel, bound to one repository receiver. Typed callers use the operator invoke, which
 * hands its values straight to the mapper. Generic callers use the vararg invoke, which checks for
 * exactly 27 elements, casts the fixed-type slots, turns the eight numeric slots into Long through
 * Number, and then delegates to the typed overload. No date parameter appears anywhere in this
 * signature.
 */
package com.ixlebex.pgfoundation.feature.sheets_internal.impl

import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.domain.models.graphics.Size
import com.ixlebex.pgfoundation.domain.models.sheets.SheetCollectionType
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.sheets.models.SheetListModel

import kotlin.jvm.functions.FunctionN

/**
 Bound reference to [SheetRepositoryImpl.sheetListModelMapper] taking 27 arguments.
 */
internal class SheetRepositoryImplFilteredSetBySheetText11(
  private val receiver: SheetRepositoryImpl
) : FunctionN<SheetListModel> {
  /**
   * Must agree with the typed parameter list and with the vararg size check; all three change
   * together.
   */
  override val arity: Int
    get() = 27

  /**
   * versionCount..numSheetTextMatches form one unbroken run of Long with no date slot. Positions after it therefore sit one
   * lower than in the 28-argument list mapper.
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
    // Forwards in declaration order without checks, so a Kotlin caller holding an Int count must
    // convert it first, since only the vararg path converts.
    return receiver.sheetListModelMapper(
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
   * Here args[i] feeds parameter i+1, and indices 13–20 are the numeric slots.
   */
  override fun invoke(vararg args: Any?): SheetListModel {
    // Rejects, for example, a 28-element array with IllegalArgumentException, so an argument list
    // carrying an extra date slot cannot be silently shifted into these positions.
    require(args.size == 27) { "Expected 27 arguments" }
    // Indices 13 to 20 use Number.toLong, so a boxed Int 7 at index 20 becomes numSheetTextMatches
    // 7L and a Double loses its fraction, while null or a non-numeric value there throws. Index 23
    // is an unchecked generic cast whose type argument is erased, hence the suppression. Every
    // other slot must hold exactly its declared type.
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
        (args[18] as Number).toLong(),
        (args[19] as Number).toLong(),
        (args[20] as Number).toLong(),
        args[21] as SheetCollectionUid?,
        args[22] as String?,
        args[23] as DbEnum<SheetCollectionType>?,
        args[24] as String?,
        args[25] as String?,
        args[26] as String?
    )
  }
}
