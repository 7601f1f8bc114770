/*
 * Holds one root cause as an immutable value, carrying its own uid, title and active flag together
 * with the uid and title of its category.
 */
package com.ixlebex.pgfoundation.feature.issues.models.rootCause

import com.ixlebex.pgfoundation.GGRootCauseCategoryUid
import com.ixlebex.pgfoundation.GGRootCauseUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * categoryUid and categoryTitle are plain copies, so nothing here checks that they match a
 * GGRootCauseCategoryModel; all time and user uid fields default to null.
 */
data class GGRootCauseModel(
        val uid: GGRootCauseUid,
        val title: String,
        val isActive: Boolean,

        val categoryUid: GGRootCauseCategoryUid,
        val categoryTitle: String,

        val createdAt: AbsoluteDateTime? = null,
        val createdByUid: OxygenUid? = null,
        val deletedAt: AbsoluteDateTime? = null,
        val deletedByUid: OxygenUid? = null,
        val updatedAt: AbsoluteDateTime? = null,
        val updatedByUid: OxygenUid? = null
)
