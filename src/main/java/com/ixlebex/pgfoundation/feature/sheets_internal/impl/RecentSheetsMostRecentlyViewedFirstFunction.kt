/*
 * Adapts SheetRepositoryImpl.recentSheetModelMapper into a 34-argument function object bound to
 * one repository instance, so the mapper can be passed wherever a FunctionN<RecentSheetModel> is
 * expected. The superclass constructor records the arity, the bound receiver, the owner class, the
 * mapper name and its JVM signature. Calls arrive either through the vararg invoke, which checks
 * the count and casts each slot by position, or directly through the typed invoke. Both paths end
 * in the typed invoke, which casts the stored receiver and forwards every value unchanged and in
 * the same order.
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
import com.ixlebex.pgfoundation.feature.sheets.models.RecentSheetModel
import kotlin.jvm.functions.FunctionN
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The receiver is taken as Any?, so an object that is not a SheetRepositoryImpl is accepted here
 * and only fails later, at the cast inside the typed invoke. The arity 34 given to the superclass
 * has to stay equal to the typed invoke's parameter count and to the size check in the vararg
 * invoke.
 */
@Suppress("VARIABLE_NAME_INCORRECT_FORMAT")
internal class RecentSheetsMostRecentlyViewedFirstFunction(p0: Any?) :
    FunctionReferenceImpl(
        34,
        p0,
        SheetRepositoryImpl::class.java,
        "recentSheetModelMapper",
        "recentSheetModelMapper(Lcom/ixlebex/pgfoundation/SheetUid;Ljava/lang/String;Ljava/lang/String;ZLcom/ixlebex/pgfoundation/domain/models/URN;Lcom/ixlebex/pgfoundation/domain/models/graphics/Size;Lcom/ixlebex/pgfoundation/domain/models/URN;Lcom/ixlebex/pgfoundation/domain/models/graphics/Size;Lcom/ixlebex/pgfoundation/domain/datetime/AbsoluteDateTime;Ljava/lang/String;Ljava/lang/String;Lcom/ixlebex/pgfoundation/domain/datetime/AbsoluteDateTime;Ljava/lang/String;Ljava/lang/String;Lcom/ixlebex/pgfoundation/VersionSetUid;Lcom/ixlebex/pgfoundation/SheetHistoryUid;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Lcom/ixlebex/pgfoundation/domain/models/graphics/Size;Lcom/ixlebex/pgfoundation/domain/models/graphics/Size;Lcom/ixlebex/pgfoundation/SheetCollectionUid;Ljava/lang/String;Ljava/lang/String;Lcom/ixlebex/pgfoundation/domain/datetime/AbsoluteDateTime;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;ZLcom/ixlebex/pgfoundation/domain/datetime/AbsoluteDateTime;Ljava/lang/String;Lcom/ixlebex/pgfoundation/domain/utility/DbEnum;Ljava/lang/String;Ljava/lang/String;)Lcom/ixlebex/pgfoundation/feature/sheets/models/RecentSheetModel;",
        0
    ), FunctionN<RecentSheetModel> {
    /**
     * This is the entry point used through the FunctionN interface, because Kotlin's fixed-arity
     * function interfaces stop at 22 parameters. Slots are read purely by position, so args[0]
     * must be the SheetUid, args[3] a Boolean, and so on, mirroring the typed overload below.
     */
    override fun invoke(vararg args: Any?): RecentSheetModel {
        // Any other count is rejected with IllegalArgumentException before a cast runs. For
        // example, 33 arguments fail here with this message instead of with an index error at
        // args[33].
        require(args.size == 34) {
            "Expected 34 arguments"
        }

        // Casts to non-null types, such as args[3] as Boolean or args[24] as AbsoluteDateTime,
        // throw if the slot holds null. Casts to nullable types like String? or Size? let null
        // through. The suppression covers the DbEnum<SheetCollectionType>? cast, whose type
        // argument is erased, so only DbEnum itself is checked at runtime.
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
            args[29] as AbsoluteDateTime,
            args[30] as String?,
            args[31] as DbEnum<SheetCollectionType>?,
            args[32] as String?,
            args[33] as String?,
        )
    }

    /**
     * Casts the bound receiver to SheetRepositoryImpl and hands the 34 values to
     * recentSheetModelMapper in declared order, returning its result as is. Many neighbouring
     * parameters share a type, for example several String? and AbsoluteDateTime values, so
     * swapping two of them still compiles. Any reordering here or in the mapper must therefore be
     * copied into the vararg casts above.
     */
    operator fun invoke(
        sheetUid0: SheetUid,
        title: String,
        sheetNumber: String,
        versionChanged: Boolean,
        thumbnailUrl: URN,
        thumbnailSize: Size,
        previewUrl: URN,
        previewSize: Size,
        createdAt: AbsoluteDateTime,
        createdByName: String?,
        createdByUserUid: String?,
        modifiedAt: AbsoluteDateTime,
        modifiedByName: String?,
        modifiedByUserUid: String?,
        versionSetUid2: VersionSetUid,
        sheetHistoryUid3: SheetHistoryUid,
        label2: String?,
        description: String?,
        repositoryUid: String,
        thumbnailSize2: Size?,
        previewSize2: Size?,
        sheetCollectionUid: SheetCollectionUid?,
        sheetCollectionTitle: String?,
        sheetCollectionLabel: String,
        sheetCollectionModifiedAt: AbsoluteDateTime,
        sheetCollectionPreviousUid: String?,
        sheetCollectionStatus: String?,
        sheetCollectionDescription: String?,
        sheetCollectionIsArchived: Boolean,
        sheetCollectionLastRollbackDate: AbsoluteDateTime,
        sheetCollectionLastRollbackUserUid: String?,
        sheetCollectionType: DbEnum<SheetCollectionType>?,
        sheetCollectionVersion: String?,
        sheetCollectionAutoVersionName: String?,
    ): RecentSheetModel =
        (receiver as SheetRepositoryImpl).recentSheetModelMapper(
            sheetUid0,
            title,
            sheetNumber,
            versionChanged,
            thumbnailUrl,
            thumbnailSize,
            previewUrl,
            previewSize,
            createdAt,
            createdByName,
            createdByUserUid,
            modifiedAt,
            modifiedByName,
            modifiedByUserUid,
            versionSetUid2,
            sheetHistoryUid3,
            label2,
            description,
            repositoryUid,
            thumbnailSize2,
            previewSize2,
            sheetCollectionUid,
            sheetCollectionTitle,
            sheetCollectionLabel,
            sheetCollectionModifiedAt,
            sheetCollectionPreviousUid,
            sheetCollectionStatus,
            sheetCollectionDescription,
            sheetCollectionIsArchived,
            sheetCollectionLastRollbackDate,
            sheetCollectionLastRollbackUserUid,
            sheetCollectionType,
            sheetCollectionVersion,
            sheetCollectionAutoVersionName
        )
}
