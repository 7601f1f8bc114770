/*
 * Wraps SheetRepositoryImpl.sheetBinaryDataBinaryDataMapper as a Function4 bound to one repository
 * instance, so the mapper can be passed on as a four-argument function that yields
 * SheetBinaryData.
 */
package com.ixlebex.pgfoundation.feature.sheets_internal.impl

import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.feature.sheets.models.SheetBinaryData
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.FunctionReferenceImpl

@Suppress("VARIABLE_NAME_INCORRECT_FORMAT")
internal class RetrieveSheetBinaryDataFunction(p0: Any?) :
    FunctionReferenceImpl(
        4,
        p0,
        SheetRepositoryImpl::class.java,
        "sheetBinaryDataBinaryDataMapper",
        "sheetBinaryDataBinaryDataMapper(Lcom/ixlebex/pgfoundation/SheetUid;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)Lcom/ixlebex/pgfoundation/feature/sheets/models/SheetBinaryData;",
        0
    ), Function4<SheetUid, String?, String?, String?, SheetBinaryData> {
    /**
     * Casts the bound receiver to SheetRepositoryImpl, which fails for any other object, then
     * forwards the SheetUid and the three nullable strings in order.
     */
    override operator fun invoke(
        p1: SheetUid,
        p2: String?,
        p3: String?,
        p4: String?,
    ): SheetBinaryData =
        (receiver as SheetRepositoryImpl).sheetBinaryDataBinaryDataMapper(p1, p2, p3, p4)
}
