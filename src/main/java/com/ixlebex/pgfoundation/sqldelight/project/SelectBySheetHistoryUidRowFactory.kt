/*
 * Builds a SelectBySheetHistoryUid from 33 values, either through the typed invoke or through the
 * FunctionN vararg invoke used by a cursor mapper. The vararg path first rejects a wrong argument
 * count. It then casts each positional slot to the type of its parameter and forwards to the typed
 * invoke. The slot order must match the column order decoded by
 * SelectBySheetHistoryUidCursorMapper.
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

// Builds a row object from the 33 decoded columns.
internal object SelectBySheetHistoryUidRowFactory : FunctionN<Any> {
    /**
     * Must stay equal to the count checked in the vararg invoke and to the number of typed
     * parameters below.
     */
    override val arity: Int
        get() = 33

    /**
     * The first parameter is named uid_ rather than uid, but it still sits at position 0 and is
     * passed first to the constructor. All 33 values go to the constructor in parameter order.
     */
    operator fun invoke(
        uid_: SheetUid,
        name: String,
        title: String,
        isPrimary: Boolean,
        thumbnailUrn: URN,
        thumbnailSize: Size,
        pugUrn: URN,
        pugSize: Size,
        createdAt: AbsoluteDateTime,
        createdByKey: String?,
        uploadUid: String?,
        updatedAt: AbsoluteDateTime,
        projectUid: String?,
        updatedByKey: String?,
        versionSetUid: VersionSetUid,
        sheetHistoryUid: SheetHistoryUid,
        parentSheetUid: String?,
        searchExcludedAt: String?,
        naturalSortName: String,
        paperSizeInInches: Size?,
        pdfSizeInPoints: Size?,
        sheetCollectionUid: SheetCollectionUid?,
        displayNumber: String?,
        name_: String,
        issuanceDate: AbsoluteDateTime,
        externalId: String?,
        externalPath: String?,
        publicId: String?,
        isRevisionShown: Boolean,
        revisionIdentifier: String?,
        type: DbEnum<SheetCollectionType>?,
        externalName: String?,
        globalId: String?
    ): SelectBySheetHistoryUid = SelectBySheetHistoryUid(uid_, name, title, isPrimary, thumbnailUrn, thumbnailSize, pugUrn, pugSize, createdAt, createdByKey, uploadUid, updatedAt, projectUid, updatedByKey, versionSetUid, sheetHistoryUid, parentSheetUid, searchExcludedAt, naturalSortName, paperSizeInInches, pdfSizeInPoints, sheetCollectionUid, displayNumber, name_, issuanceDate, externalId, externalPath, publicId, isRevisionShown, revisionIdentifier, type, externalName, globalId)

    /**
     * Entry point for callers that hold the factory only as FunctionN<Any>; its return type is
     * narrowed to SelectBySheetHistoryUid.
     */
    override fun invoke(vararg args: Any?): SelectBySheetHistoryUid {
        // Checking the size first means a short or long argument list fails with
        // IllegalArgumentException and never reaches an array index or a cast.
        if (args.size != 33) throw IllegalArgumentException("Expected 33 arguments")
        // Each non-null cast throws when its slot is null or of the wrong type, and each nullable
        // cast lets null through. The cast of slot 30 checks only the DbEnum class, since the
        // generic type argument is erased at run time.
        return invoke(args[0] as SheetUid, args[1] as String, args[2] as String, args[3] as Boolean, args[4] as URN, args[5] as Size, args[6] as URN, args[7] as Size, args[8] as AbsoluteDateTime, args[9] as String?, args[10] as String?, args[11] as AbsoluteDateTime, args[12] as String?, args[13] as String?, args[14] as VersionSetUid, args[15] as SheetHistoryUid, args[16] as String?, args[17] as String?, args[18] as String, args[19] as Size?, args[20] as Size?, args[21] as SheetCollectionUid?, args[22] as String?, args[23] as String, args[24] as AbsoluteDateTime, args[25] as String?, args[26] as String?, args[27] as String?, args[28] as Boolean, args[29] as String?, args[30] as DbEnum<SheetCollectionType>?, args[31] as String?, args[32] as String?)
    }
}
