/*
 * Holds one root cause record with its audit fields and the title of the category it points to, as
 * immutable data.
 */
package com.ixlebex.pgfoundation.feature.issues.project

import com.ixlebex.pgfoundation.GGRootCauseCategoryUid
import com.ixlebex.pgfoundation.GGRootCauseUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Every audit timestamp and user may be null, and categoryTitle can be null although categoryUid
 * is always present.
 */
data class SelectAllGGRootCauses (
    val uid: GGRootCauseUid,
    val title: String,
    val createdAt: AbsoluteDateTime?,
    val createdByUid: OxygenUid?,
    val deletedAt: AbsoluteDateTime?,
    val deletedByUid: OxygenUid?,
    val isActive: Boolean,
    val updatedAt: AbsoluteDateTime?,
    val updatedByUid: OxygenUid?,
    val categoryUid: GGRootCauseCategoryUid,
    val categoryTitle: String?,
)
