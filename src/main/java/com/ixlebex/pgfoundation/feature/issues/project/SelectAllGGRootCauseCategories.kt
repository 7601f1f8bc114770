/*
 * Carries one root cause category row, with its title, active flag, audit fields, and root causes
 * as raw JSON text.
 */
package com.ixlebex.pgfoundation.feature.issues.project

import com.ixlebex.pgfoundation.GGRootCauseCategoryUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * The created, updated and deleted timestamps and user uids are all nullable, so any of them may
 * be absent; rootCausesJson is kept as a string and not parsed here.
 */
data class SelectAllGGRootCauseCategories (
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
