/*
 * Groups a sheet uid with a sheet history uid and an issuance date held as an AbsoluteDateTime.
 */
package com.ixlebex.pgfoundation.feature.sheets.project

import com.ixlebex.pgfoundation.SheetHistoryUid
import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class SelectUidAndIssuanceDate(
    val uid: SheetUid,
    val sheetHistoryUid: SheetHistoryUid,
    val issuanceDate: AbsoluteDateTime
)
