/*
 * Binds SheetRepositoryImpl.recentSheetModelMapperNoBinaryData to one repository and exposes it as
 * a FunctionN<RecentSheetModel> over 31 positional values. invoke checks the length, casts each
 * slot to its parameter type and delegates. The first 25 slots, indexes 0 to 24, carry the same
 * types as in the 33-argument sheetModelMapper wrappers. After that the layouts diverge, so an
 * argument array built for those wrappers cannot be reused here.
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
 * The 31 recorded as arity, the 31 in the length check and the parameter count of the signature
 * string must stay in step.
 */
internal class RecentSheetModelMapperNoBinaryData(receiver: SheetRepositoryImpl) :
    FunctionReferenceImpl(
        31,
        receiver,
        SheetRepositoryImpl::class.java,
        "recentSheetModelMapperNoBinaryData",
        "recentSheetModelMapperNoBinaryData(Lcom/ixlebex/pgfoundation/SheetUid;Ljava/lang/String;Ljava/lang/String;ZLcom/ixlebex/pgfoundation/domain/models/URN;Lcom/ixlebex/pgfoundation/domain/models/graphics/Size;Lcom/ixlebex/pgfoundation/domain/models/URN;Lcom/ixlebex/pgfoundation/domain/models/graphics/Size;Lcom/ixlebex/pgfoundation/domain/datetime/AbsoluteDateTime;Ljava/lang/String;Ljava/lang/String;Lcom/ixlebex/pgfoundation/domain/datetime/AbsoluteDateTime;Ljava/lang/String;Ljava/lang/String;Lcom/ixlebex/pgfoundation/VersionSetUid;Lcom/ixlebex/pgfoundation/SheetHistoryUid;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Lcom/ixlebex/pgfoundation/domain/models/graphics/Size;Lcom/ixlebex/pgfoundation/domain/models/graphics/Size;Lcom/ixlebex/pgfoundation/SheetCollectionUid;Ljava/lang/String;Ljava/lang/String;Lcom/ixlebex/pgfoundation/domain/datetime/AbsoluteDateTime;ZLcom/ixlebex/pgfoundation/domain/datetime/AbsoluteDateTime;Ljava/lang/String;Lcom/ixlebex/pgfoundation/domain/utility/DbEnum;Ljava/lang/String;Ljava/lang/String;)Lcom/ixlebex/pgfoundation/feature/sheets/models/RecentSheetModel;",
        0
    ),
    FunctionN<RecentSheetModel> {
    /**
     * From index 25 the layout differs from the sheetModelMapper wrappers. There, 25 to 27 are
     * String?, 28 is Boolean, 29 is String?, 30 is DbEnum and 31 to 32 are String?. Here, 25 is
     * Boolean, 26 is a non-null AbsoluteDateTime, 27 is String?, 28 is DbEnum and 29 to 30 are
     * String?. So five slots become three, and 33 minus 2 gives 31.
     */
    override fun invoke(vararg args: Any?): RecentSheetModel {
        // Any array whose length is not 31 is rejected with IllegalArgumentException before
        // casting, including a 33-element array meant for sheetModelMapper.
        require(args.size == 31) { "Expected 31 arguments" }
        // The receiver is cast back to SheetRepositoryImpl, the type the constructor requires,
        // before the call.
        return (receiver as SheetRepositoryImpl).recentSheetModelMapperNoBinaryData(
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
            args[25] as Boolean,
            args[26] as AbsoluteDateTime,
            args[27] as String?,
            args[28] as DbEnum<SheetCollectionType>?,
            args[29] as String?,
            args[30] as String?,
        )
    }
}
