/*
 * Holds a root-cause category's identifier, title, active flag and audit data, with its root
 * causes kept in one string.
 */
package com.ixlebex.pgfoundation.feature.issues.project

import com.ixlebex.pgfoundation.GGRootCauseCategoryUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * All six audit fields are nullable, so creation, update or deletion details may be absent.
 */
data class ForGGRootCauseCategoryUid(
    val uid: GGRootCauseCategoryUid,
    val title: String,
    val createdAt: AbsoluteDateTime?,
    val createdByUid: OxygenUid?,
    val deletedAt: AbsoluteDateTime?,
    val deletedByUid: OxygenUid?,
    val isActive: Boolean,
    val updatedAt: AbsoluteDateTime?,
    val updatedByUid: OxygenUid?,
    val rootCausesJson: String
)
