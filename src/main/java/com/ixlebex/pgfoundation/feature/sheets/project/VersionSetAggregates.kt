/*
 * Holds a version set's uid, name and issuance date together with a count of its sheets.
 */
package com.ixlebex.pgfoundation.feature.sheets.project

import com.ixlebex.pgfoundation.VersionSetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class VersionSetAggregates(
    val uid: VersionSetUid,
    val name: String,
    val issuanceDate: AbsoluteDateTime,
    val sheetCount: Long
)
