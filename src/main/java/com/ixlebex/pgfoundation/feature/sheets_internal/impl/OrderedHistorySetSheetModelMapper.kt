/*
 * Exposes the same repository method as GetSheetsByUidsSheetModelMapper,
 * SheetRepositoryImpl.sheetModelMapper bound to one instance, as a FunctionN<SheetModel> over 33
 * positional values. The base class holds the receiver and the reference metadata, and invoke
 * validates the array length, casts each slot and delegates. Both wrappers carry an identical
 * signature string and identical casts, so an argument array built for one is accepted unchanged
 * by the other.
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
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The arity given to the base constructor, 33, must agree with the length checked in invoke and
 * with the number of parameters in the signature string.
 */
internal class OrderedHistorySetSheetModelMapper(receiver: SheetRepositoryImpl) :
    FunctionReferenceImpl(
        33,
        receiver,
        SheetRepositoryImpl::class.java,
        "sheetModelMapper",
        "sheetModelMapper(Lcom/ixlebex/pgfoundation/SheetUid;Ljava/lang/String;Ljava/lang/String;ZLcom/ixlebex/pgfoundation/domain/models/URN;Lcom/ixlebex/pgfoundation/domain/models/graphics/Size;Lcom/ixlebex/pgfoundation/domain/models/URN;Lcom/ixlebex/pgfoundation/domain/models/graphics/Size;Lcom/ixlebex/pgfoundation/domain/datetime/AbsoluteDateTime;Ljava/lang/String;Ljava/lang/String;Lcom/ixlebex/pgfoundation/domain/datetime/AbsoluteDateTime;Ljava/lang/String;Ljava/lang/String;Lcom/ixlebex/pgfoundation/VersionSetUid;Lcom/ixlebex/pgfoundation/SheetHistoryUid;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Lcom/ixlebex/pgfoundation/domain/models/graphics/Size;Lcom/ixlebex/pgfoundation/domain/models/graphics/Size;Lcom/ixlebex/pgfoundation/SheetCollectionUid;Ljava/lang/String;Ljava/lang/String;Lcom/ixlebex/pgfoundation/domain/datetime/AbsoluteDateTime;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;ZLjava/lang/String;Lcom/ixlebex/pgfoundation/domain/utility/DbEnum;Ljava/lang/String;Ljava/lang/String;)Lcom/ixlebex/pgfoundation/feature/sheets/models/SheetModel;",
        0
    ),
    FunctionN<SheetModel> {
    /**
     * Slots are cast in order from 0 to 32. Non-nullable slots such as 8, 11 and 24
     * (AbsoluteDateTime) or 14 and 15 (VersionSetUid, SheetHistoryUid) throw on null, while
     * nullable slots such as 21 (SheetCollectionUid?) and 30 (DbEnum<SheetCollectionType>?) accept
     * it.
     */
    override fun invoke(vararg args: Any?): SheetModel {
        // The length check runs first so that an array of the wrong size fails with a clear
        // message instead of an out-of-bounds error or a misaligned cast.
        require(args.size == 33) { "Expected 33 arguments" }
        // The bound repository instance is recovered from the base class's receiver property
        // before the call.
        return (receiver as SheetRepositoryImpl).sheetModelMapper(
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
            args[32] as String?,
        )
    }
}
