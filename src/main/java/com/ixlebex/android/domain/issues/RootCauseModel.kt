/*
 * Holds an immutable root cause with its category and optional audit stamps.
 */
package com.ixlebex.android.domain.issues

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Every audit field defaults to null, so callers may pass only the five identity and category
 * fields.
 */
data class RootCauseModel(
    val uid: RootCauseUid,
    val title: String,
    val isActive: Boolean,
    val categoryUid: RootCauseCategoryUid,
    val categoryTitle: String,
    val createdAt: AbsoluteDateTime? = null,
    val createdByUid: OxygenUid? = null,
    val deletedAt: AbsoluteDateTime? = null,
    val deletedByUid: OxygenUid? = null,
    val updatedAt: AbsoluteDateTime? = null,
    val updatedByUid: OxygenUid? = null
)
