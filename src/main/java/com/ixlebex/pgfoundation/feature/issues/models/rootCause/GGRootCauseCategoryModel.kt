/*
 * Holds one root cause category as an immutable value: its uid, title, active flag and the root
 * causes under it, plus nullable creation, deletion and update times with matching user uids.
 */
package com.ixlebex.pgfoundation.feature.issues.models.rootCause

import com.ixlebex.pgfoundation.GGRootCauseCategoryUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Only uid, title and isActive are required; rootCauses defaults to an empty list and every time
 * and user uid field defaults to null.
 */
data class GGRootCauseCategoryModel(
        val uid: GGRootCauseCategoryUid,
        val title: String,
        val isActive: Boolean,
        val rootCauses: List<GGRootCauseModel> = emptyList(),

        val createdAt: AbsoluteDateTime? = null,
        val createdByUid: OxygenUid? = null,
        val deletedAt: AbsoluteDateTime? = null,
        val deletedByUid: OxygenUid? = null,
        val updatedAt: AbsoluteDateTime? = null,
        val updatedByUid: OxygenUid? = null
)
