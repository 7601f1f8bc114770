/*
 * Has the same fields as AllList but is a distinct type, so values of one cannot stand in for the
 * other without copying field by field.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

data class ListByUids(
    val uid: RfiUid,
    val title: String,
    val status: String,
    val dueDate: AbsoluteDateTime?,
    val customIdentifier: String?,
    val createdAt: AbsoluteDateTime?,
    val createdBy: String?,
    val userAssignees: String
)
