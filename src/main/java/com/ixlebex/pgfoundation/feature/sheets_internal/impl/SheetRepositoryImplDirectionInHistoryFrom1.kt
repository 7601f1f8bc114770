/*
 * Binds uidIssuanceModelMapper on one SheetRepositoryImpl into a Function3 value, so it can be
 * passed where a function from uid, history uid and issuance date to UidIssuanceDateModel is
 * expected.
 */
package com.ixlebex.pgfoundation.feature.sheets_internal.impl

import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.feature.sheets.models.UidIssuanceDateModel

import kotlin.jvm.functions.Function3

/**
 Bound reference to [SheetRepositoryImpl.uidIssuanceModelMapper].
 */
internal class SheetRepositoryImplDirectionInHistoryFrom1(
  private val receiver: SheetRepositoryImpl
) : Function3<SheetUid, SheetHistoryUid, AbsoluteDateTime, UidIssuanceDateModel> {
  override operator fun invoke(
    uid: SheetUid,
    sheetHistoryUid: SheetHistoryUid,
    issuanceDate: AbsoluteDateTime
  ): UidIssuanceDateModel {
    // Fixed arity means no runtime count check or casts.
    return receiver.uidIssuanceModelMapper(
        uid,
        sheetHistoryUid,
        issuanceDate
    )
  }
}
