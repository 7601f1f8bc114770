/*
 * Adapts SheetRepositoryImpl.sheetModelMapper, bound to one repository instance, into a
 * FunctionN<SheetModel> that accepts a flat array of 33 values. The FunctionReferenceImpl base
 * records the arity, the bound receiver, the owning class, the method name and its JVM signature.
 * invoke unpacks the array by position and forwards every element to the repository method.
 * Callers must supply values in exactly the parameter order of sheetModelMapper, because nothing
 * matches them by name.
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
 * Kotlin's fixed-arity function interfaces stop at 22 parameters, so a 33-parameter target is
 * exposed through FunctionN with a vararg invoke. The signature string lists the same 33 parameter
 * types, in the same order, as the casts in invoke.
 */
internal class GetSheetsByUidsSheetModelMapper(receiver: SheetRepositoryImpl) :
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
     * Each element is cast to the matching parameter type. A non-null cast such as args[0] as
     * SheetUid throws when the element is null or of another type, while nullable casts such as
     * args[9] as String? pass null through. For example, indexes 3 and 28 must be Boolean, and
     * indexes 19 and 20 may be null or a Size.
     */
    override fun invoke(vararg args: Any?): SheetModel {
        // A wrong-length array is rejected with IllegalArgumentException before any cast, so an
        // array of 32 values fails here rather than with an index error partway through the
        // argument list.
        require(args.size == 33) { "Expected 33 arguments" }
        // The receiver comes back from the base class as Any and is cast to SheetRepositoryImpl,
        // the only type the constructor accepts.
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
