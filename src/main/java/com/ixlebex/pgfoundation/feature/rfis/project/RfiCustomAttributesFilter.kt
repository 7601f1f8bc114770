/*
 * Holds one RFI's uid, title, status, dates, creator and assignees as read-only values, with
 * data-class equality and copy.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Due date, custom identifier, creation time and creator may be null, while all assignees are held
 * in one String, not a collection.
 */
data class RfiCustomAttributesFilter(
    val uid: RfiUid,
    val title: String,
    val status: String,
    val dueDate: AbsoluteDateTime?,
    val customIdentifier: String?,
    val createdAt: AbsoluteDateTime?,
    val createdBy: String?,
    val userAssignees: String
)
