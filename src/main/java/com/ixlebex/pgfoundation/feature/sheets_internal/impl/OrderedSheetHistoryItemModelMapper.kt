/*
 * Wraps SheetRepositoryImpl.sheetHistoryMapper, bound to one repository instance, as a Function4
 * that builds a SheetHistoryItemModel from a sheet uid, a version set uid, a text and a date-time.
 */
package com.ixlebex.pgfoundation.feature.sheets_internal.impl

import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.VersionSetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.feature.sheets.models.SheetHistoryItemModel

import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.FunctionReferenceImpl

internal class OrderedSheetHistoryItemModelMapper(receiver: SheetRepositoryImpl) :
    FunctionReferenceImpl(
        4,
        receiver,
        SheetRepositoryImpl::class.java,
        "sheetHistoryMapper",
        "sheetHistoryMapper(Lcom/ixlebex/pgfoundation/SheetUid;Lcom/ixlebex/pgfoundation/VersionSetUid;Ljava/lang/String;Lcom/ixlebex/pgfoundation/domain/datetime/AbsoluteDateTime;)Lcom/ixlebex/pgfoundation/feature/sheets/models/SheetHistoryItemModel;",
        0
    ),
    Function4<SheetUid, VersionSetUid, String, AbsoluteDateTime, SheetHistoryItemModel> {
    /**
     * Four parameters fit a fixed-arity function interface, so the arguments arrive already typed.
     * They are forwarded in the same order with no count check or per-argument casts, and only the
     * receiver is cast back from the base class's Any-typed property.
     */
    override fun invoke(sheetUid: SheetUid, versionSetUid: VersionSetUid, text: String, dateTime: AbsoluteDateTime): SheetHistoryItemModel {
        return (receiver as SheetRepositoryImpl).sheetHistoryMapper(sheetUid, versionSetUid, text, dateTime)
    }
}
