/*
 * Carries the same four fields as VersionSetAggregates, a version set summary with its sheet
 * count, as its own type.
 */
package com.ixlebex.pgfoundation.feature.sheets.project

import com.ixlebex.pgfoundation.VersionSetUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class VersionSetAggregatesByCollectionUid(
    val uid: VersionSetUid,
    val name: String,
    val issuanceDate: AbsoluteDateTime,
    val sheetCount: Long
)
