/*
 * Binds one SheetRepositoryImpl to its sheetModelMapper method and presents the pair as a
 * FunctionN<SheetModel>, the Kotlin function type for more than 22 parameters. The superclass
 * stores the receiver together with the owner class, name and descriptor that describe the
 * referenced member. Data flows in as a vararg array of 33 values, is checked for length, is cast
 * element by element to the mapper's parameter types, and leaves as the SheetModel the mapper
 * returns. No other fields exist, so there is no shared state.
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
 * The superclass arguments are, in order: the arity, the bound receiver, the owner class, the
 * member name, the JVM descriptor and a flags value.
 */
internal class SheetRepositoryImplGetFavorites(
    impl: SheetRepositoryImpl
) : FunctionReferenceImpl(
    33,
    impl,
    SheetRepositoryImpl::class.java,
    "sheetModelMapper",
    "sheetModelMapper(Lcom/ixlebex/pgfoundation/SheetUid;Ljava/lang/String;Ljava/lang/String;ZLcom/ixlebex/pgfoundation/domain/models/URN;Lcom/ixlebex/pgfoundation/domain/models/graphics/Size;Lcom/ixlebex/pgfoundation/domain/models/URN;Lcom/ixlebex/pgfoundation/domain/models/graphics/Size;Lcom/ixlebex/pgfoundation/domain/datetime/AbsoluteDateTime;Ljava/lang/String;Ljava/lang/String;Lcom/ixlebex/pgfoundation/domain/datetime/AbsoluteDateTime;Ljava/lang/String;Ljava/lang/String;Lcom/ixlebex/pgfoundation/VersionSetUid;Lcom/ixlebex/pgfoundation/SheetHistoryUid;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Lcom/ixlebex/pgfoundation/domain/models/graphics/Size;Lcom/ixlebex/pgfoundation/domain/models/graphics/Size;Lcom/ixlebex/pgfoundation/SheetCollectionUid;Ljava/lang/String;Ljava/lang/String;Lcom/ixlebex/pgfoundation/domain/datetime/AbsoluteDateTime;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;ZLjava/lang/String;Lcom/ixlebex/pgfoundation/domain/utility/DbEnum;Ljava/lang/String;Ljava/lang/String;)Lcom/ixlebex/pgfoundation/feature/sheets/models/SheetModel;",
    0
), FunctionN<SheetModel> {

    /**
     * The vararg form of invoke is the only entry point. The caller must supply the 33 values in
     * the mapper's declared parameter order.
     */
    override fun invoke(vararg argument: Any?): SheetModel {
        // Any count other than 33 stops the call here with an IllegalArgumentException.
        if (argument.size != 33) {
            throw IllegalArgumentException("Expected 33 arguments")
        }
        // The casts happen in index order, so the first value with a wrong type raises the
        // exception and the mapper is never reached. Index 30 checks only DbEnum at runtime,
        // because generic arguments are erased.
        return (receiver as SheetRepositoryImpl).sheetModelMapper(
            argument[0] as SheetUid,
            argument[1] as String,
            argument[2] as String,
            argument[3] as Boolean,
            argument[4] as URN,
            argument[5] as Size,
            argument[6] as URN,
            argument[7] as Size,
            argument[8] as AbsoluteDateTime,
            argument[9] as String?,
            argument[10] as String?,
            argument[11] as AbsoluteDateTime,
            argument[12] as String?,
            argument[13] as String?,
            argument[14] as VersionSetUid,
            argument[15] as SheetHistoryUid,
            argument[16] as String?,
            argument[17] as String?,
            argument[18] as String,
            argument[19] as Size?,
            argument[20] as Size?,
            argument[21] as SheetCollectionUid?,
            argument[22] as String?,
            argument[23] as String,
            argument[24] as AbsoluteDateTime,
            argument[25] as String?,
            argument[26] as String?,
            argument[27] as String?,
            argument[28] as Boolean,
            argument[29] as String?,
            argument[30] as DbEnum<SheetCollectionType>?,
            argument[31] as String?,
            argument[32] as String?
        )
    }
}
