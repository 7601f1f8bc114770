/*
 * Binds SheetRepositoryImpl.sheetCompareMapper to one repository instance as a Function11. It uses
 * the same arity, name and signature as SelectSheetsByCollectionUidForSheetCompareFunction, so
 * either object maps the same eleven values to a SheetListModel.
 */
package com.ixlebex.pgfoundation.feature.sheets_internal.impl

import com.ixlebex.pgfoundation.SheetCollectionUid
import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.domain.models.graphics.Size
import com.ixlebex.pgfoundation.feature.sheets.models.SheetListModel
import kotlin.jvm.functions.Function11
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Only the class differs from its by-collection counterpart. A change to sheetCompareMapper's
 * parameters has to be carried into the signature string, the Function11 type arguments and invoke
 * in both classes to keep them consistent.
 */
@Suppress("VARIABLE_NAME_INCORRECT_FORMAT")
internal class SelectSheetsForSheetCompareFunction(p0: Any?) :
    FunctionReferenceImpl(
        11,
        p0,
        SheetRepositoryImpl::class.java,
        "sheetCompareMapper",
        "sheetCompareMapper(Lcom/ixlebex/pgfoundation/SheetUid;Ljava/lang/String;Ljava/lang/String;Lcom/ixlebex/pgfoundation/domain/models/graphics/Size;Lcom/ixlebex/pgfoundation/SheetCollectionUid;Lcom/ixlebex/pgfoundation/SheetHistoryUid;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)Lcom/ixlebex/pgfoundation/feature/sheets/models/SheetListModel;",
        0
    ), Function11<SheetUid, String, String, Size, SheetCollectionUid?, SheetHistoryUid, String?, String, String?, String?, String?, SheetListModel> {
    /**
     * Casts the receiver, which throws if it is not a SheetRepositoryImpl, then passes p1 to p11
     * straight through. Null is accepted only in p5, p7, p9, p10 and p11.
     */
    override operator fun invoke(
        p1: SheetUid,
        p2: String,
        p3: String,
        p4: Size,
        p5: SheetCollectionUid?,
        p6: SheetHistoryUid,
        p7: String?,
        p8: String,
        p9: String?,
        p10: String?,
        p11: String?,
    ): SheetListModel = (receiver as SheetRepositoryImpl).sheetCompareMapper(
        p1,
        p2,
        p3,
        p4,
        p5,
        p6,
        p7,
        p8,
        p9,
        p10,
        p11
    )
}
