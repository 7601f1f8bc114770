/*
 * Bundles one issue's uid, status and optional details into a data class, so instances compare and
 * copy by value; only uid, status and watcherIds are non-null.
 */
package com.ixlebex.pgfoundation.feature.issues.project

import com.ixlebex.pgfoundation.GGIssueCategoryUid
import com.ixlebex.pgfoundation.GGIssueTypeUid
import com.ixlebex.pgfoundation.GGIssueUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate

data class GetIssueAnnotationTransformDetails(
    val uid: GGIssueUid,
    val status: String,
    val assignees: String?,
    val createdBy: String?,
    val dueDate: RelativeDate?,
    val isPublished: Boolean?,
    val watcherIds: List<OxygenUid>,
    val typeUid: GGIssueTypeUid?,
    val code: String?,
    val categoryUid: GGIssueCategoryUid?
)
