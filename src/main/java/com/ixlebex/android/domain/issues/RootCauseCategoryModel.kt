/*
 * Domain record of a root-cause category. Its list of root causes defaults to empty, and its
 * creation, deletion and update timestamps and user ids default to null.
 */
package com.ixlebex.android.domain.issues

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class RootCauseCategoryModel(
    val uid: RootCauseCategoryUid,
    val title: String,
    val isActive: Boolean,
    val rootCauses: List<RootCauseModel> = emptyList(),
    val createdAt: AbsoluteDateTime? = null,
    val createdByUid: OxygenUid? = null,
    val deletedAt: AbsoluteDateTime? = null,
    val deletedByUid: OxygenUid? = null,
    val updatedAt: AbsoluteDateTime? = null,
    val updatedByUid: OxygenUid? = null
)
