/*
 * Pairs a sheet uid and its sheet history uid with an issue date, as one immutable value.
 */
package com.ixlebex.pgfoundation.feature.sheets.models

import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class UidIssuanceDateModel(
    val uid: SheetUid,
    val sheetHistoryUid: SheetHistoryUid,
    val issueDate: AbsoluteDateTime
)
