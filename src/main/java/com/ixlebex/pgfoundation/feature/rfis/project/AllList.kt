/*
 * Carries one RFI list entry: uid, title, status and assignee text are always present, while due
 * date, custom identifier, creation time and creator may be null.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class AllList(
    val uid: RfiUid,
    val title: String,
    val status: String,
    val dueDate: AbsoluteDateTime?,
    val customIdentifier: String?,
    val createdAt: AbsoluteDateTime?,
    val createdBy: String?,
    val userAssignees: String,
)
