/*
 * Immutable snapshot of one issue's state: uid, status, publish flag, optional due date,
 * assignees, and three flags relating it to the current user.
 */
package com.ixlebex.pgfoundation.feature.issues.models

import com.ixlebex.pgfoundation.GGIssueCategoryUid
import com.ixlebex.pgfoundation.GGIssueTypeUid
import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate

/**
 * typeUid, dueDate, categoryUid and code are nullable, so readers must handle their absence; the
 * assignees list may be empty.
 */
data class IssueAnnotationTransformDetails(
    val uid: GGIssueUid,
    val typeUid: GGIssueTypeUid?,
    val status: String,
    val isPublished: Boolean,
    val dueDate: RelativeDate?,
    val assignees: List<GGIssueAssigneeModel>,
    val createdByCurrentUser: Boolean,
    val assignedToCurrentUser: Boolean,
    val watchedByCurrentUser: Boolean,
    val categoryUid: GGIssueCategoryUid?,
    val code: String?
)
