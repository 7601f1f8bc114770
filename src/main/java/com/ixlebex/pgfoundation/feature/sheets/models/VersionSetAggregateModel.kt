/*
 * Summarises a version set by uid, name and issuance date, plus an Int count of its sheets.
 */
package com.ixlebex.pgfoundation.feature.sheets.models

import com.ixlebex.pgfoundation.VersionSetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class VersionSetAggregateModel(
    val uid: VersionSetUid,
    val name: String,
    val issuanceDate: AbsoluteDateTime,
    val sheetCount: Int
)
