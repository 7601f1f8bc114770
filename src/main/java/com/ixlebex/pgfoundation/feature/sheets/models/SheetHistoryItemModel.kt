/*
 * Pairs a sheet with one version set, carrying that version's name and issuance date, as one
 * history entry.
 */
package com.ixlebex.pgfoundation.feature.sheets.models

import com.ixlebex.pgfoundation.SheetUid
import com.ixlebex.pgfoundation.VersionSetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class SheetHistoryItemModel(
    val sheetUid: SheetUid,
    val versionUid: VersionSetUid,
    val versionName: String,
    val versionIssuanceDate: AbsoluteDateTime
)
