/*
 * Holds one root-cause record and the category it belongs to as an immutable value, compared field
 * by field because it is a data class.
 */
package com.ixlebex.pgfoundation.feature.issues.project

import com.ixlebex.pgfoundation.GGRootCauseCategoryUid
import com.ixlebex.pgfoundation.GGRootCauseUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * The audit times and author uids may be null, but uid, title, isActive and categoryUid must
 * always be given, and categoryTitle may be null even though categoryUid is set.
 */
data class ForGGRootCauseUid(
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
