/*
 * Binds SheetRepositoryImpl.sheetTextModelMapper to one repository instance as a Function4 that
 * turns a text uid, its sheet uid, a string and a BoundingBox into a SheetTextModel.
 */
package com.ixlebex.pgfoundation.feature.sheets_internal.impl

import com.ixlebex.pgfoundation.SheetTextUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.domain.models.graphics.BoundingBox
import com.ixlebex.pgfoundation.feature.sheets.models.SheetTextModel
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.FunctionReferenceImpl

@Suppress("VARIABLE_NAME_INCORRECT_FORMAT")
internal class SheetTextOnSheetFunction(p0: Any?) :
    FunctionReferenceImpl(
        4,
        p0,
        SheetRepositoryImpl::class.java,
        "sheetTextModelMapper",
        "sheetTextModelMapper(Lcom/ixlebex/pgfoundation/SheetTextUid;Lcom/ixlebex/pgfoundation/SheetUid;Ljava/lang/String;Lcom/ixlebex/pgfoundation/domain/models/graphics/BoundingBox;)Lcom/ixlebex/pgfoundation/feature/sheets/models/SheetTextModel;",
        0
    ), Function4<SheetTextUid, SheetUid, String, BoundingBox, SheetTextModel> {
    /**
     * All four parameters are non-null. The call casts the receiver, which fails for any object
     * other than a SheetRepositoryImpl, and forwards p1 to p4 in order.
     */
    override operator fun invoke(
        p1: SheetTextUid,
        p2: SheetUid,
        p3: String,
        p4: BoundingBox,
    ): SheetTextModel = (receiver as SheetRepositoryImpl).sheetTextModelMapper(p1, p2, p3, p4)
}
