/*
 * Builds a SelectRecentSheetsMostRecentlyAccessedFirstWithoutBinaryData row from the 31 values a
 * cursor mapper supplies. The vararg entry point checks the count, casts each value to the type of
 * its position and forwards to the typed operator invoke. That invoke passes the values straight
 * to the data class constructor in the same order. Implementing FunctionN lets this object be
 * passed where a function of more than 22 parameters is needed, since ordinary Kotlin function
 * types stop at 22.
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

/**
 * Row factory class for [SelectRecentSheetsMostRecentlyAccessedFirstWithoutBinaryData] class
 */
internal object SelectRecentSheetsRowFactory :
    FunctionN<SelectRecentSheetsMostRecentlyAccessedFirstWithoutBinaryData> {

    /**
     * Reports 31, which matches the size check in the vararg invoke and the constructor's argument
     * count; FunctionN callers may read it to know how many arguments to pass.
     */
    override val arity: Int
        get() = 31

    /**
     * A value of the wrong type at an index fails with a ClassCastException, and a null at a
     * non-null position also fails. The cast to DbEnum<SheetCollectionType>? checks only DbEnum,
     * because generic arguments are erased at runtime.
     */
    override fun invoke(vararg parameters: Any?): SelectRecentSheetsMostRecentlyAccessedFirstWithoutBinaryData {
        // Rejects any other count with an IllegalArgumentException before any indexing, so for
        // example 30 values fail here rather than with an index error at parameters[30].
        require(parameters.size == 31) { "Expected 31 arguments" }

        // Resolves to the typed operator invoke below rather than back to this vararg overload,
        // because Kotlin prefers the non-vararg candidate when 31 typed arguments match it.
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
            parameters[25] as Boolean,
            parameters[26] as AbsoluteDateTime,
            parameters[27] as String?,
            parameters[28] as DbEnum<SheetCollectionType>?,
            parameters[29] as String?,
            parameters[30] as String?
        )
    }

    /**
     * name is column 1 and name_ is column 23, which follows sheetCollectionName; they are
     * separate values. Arguments reach the constructor by position only, so reordering parameters
     * here or in the data class would silently swap fields of the same type, such as the many
     * String? columns.
     */
    operator fun invoke(
        uid: SheetUid,
        name: String,
        title: String,
        deleted: Boolean,
        thumbnailUrn: URN,
        thumbnailSize: Size,
        pugUrn: URN,
        pugSize: Size,
        createdAt: AbsoluteDateTime,
        discipline: String?,
        revision: String?,
        updatedAt: AbsoluteDateTime,
        status: String?,
        subtitle: String?,
        versionSetUid: VersionSetUid,
        sheetHistoryUid: SheetHistoryUid,
        number: String?,
        numberSuffix: String?,
        naturalSortName: String,
        paperSizeInInches: Size?,
        pdfSizeInPoints: Size?,
        sheetCollectionUid: SheetCollectionUid?,
        sheetCollectionName: String?,
        name_: String,
        issuanceDate: AbsoluteDateTime,
        isCurrent: Boolean,
        lastViewedOn: AbsoluteDateTime,
        lastViewedBy: String?,
        sheetCollectionType: DbEnum<SheetCollectionType>?,
        typeUid: String?,
        projectUid: String?
    ): SelectRecentSheetsMostRecentlyAccessedFirstWithoutBinaryData =
        SelectRecentSheetsMostRecentlyAccessedFirstWithoutBinaryData(
            uid,
            name,
            title,
            deleted,
            thumbnailUrn,
            thumbnailSize,
            pugUrn, pugSize,
            createdAt,
            discipline,
            revision,
            updatedAt,
            status,
            subtitle,
            versionSetUid,
            sheetHistoryUid,
            number,
            numberSuffix,
            naturalSortName,
            paperSizeInInches,
            pdfSizeInPoints,
            sheetCollectionUid,
            sheetCollectionName,
            name_,
            issuanceDate,
            isCurrent,
            lastViewedOn,
            lastViewedBy,
            sheetCollectionType,
            typeUid,
            projectUid
        )
}
