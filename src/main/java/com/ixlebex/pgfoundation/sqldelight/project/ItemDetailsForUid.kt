/*
 * Carries the details of one submittal item as a single immutable value: its numbers, spec and
 * package references, status and response, ball-in-court lists, due dates, review timestamps and
 * watchers. It has no behavior of its own. Nullable properties mark values that may be absent,
 * while identifier, spec identifier, state, title, uid, revision, type uid and watchers must
 * always be given.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.GGSubmittalSpecUid
import com.ixlebex.pgfoundation.GGSubmittalTypeUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.models.submittal.GGSubmittalWatcher

/**
 * As a data class, equals, hashCode and toString cover every property, and componentN functions
 * follow declaration order, so reordering parameters changes destructuring at call sites. A null
 * ball-in-court list and an empty one are unequal values.
 */
data class ItemDetailsForUid(
    val identifier: Int,
    val customIdentifier: String?,
    val specIdentifier: String,
    val statusId: String?,
    val stateId: String,
    val title: String,
    val responseId: String?,
    val respondedBy: String?,
    val respondedAt: AbsoluteDateTime?,
    val responseComment: String?,
    val uid: GGSubmittalItemUid,
    val description: String?,
    val ballInCourtType: String?,
    val ballInCourtUsers: List<String>?,
    val ballInCourtCompanies: List<String>?,
    val ballInCourtRoles: List<String>?,
    val dueDate: RelativeDate?,
    val specUid: GGSubmittalSpecUid?,
    val revision: Int,
    val priority: String?,
    val typeUid: GGSubmittalTypeUid,
    val manager: String?,
    val managerType: String?,
    val subcontractor: String?,
    val subcontractorType: String?,
    val watchers: List<GGSubmittalWatcher>,
    val packageIdentifier: Int?,
    val packageSpecIdentifier: String?,
    val packageTitle: String?,
    val submitterDueDate: RelativeDate?,
    val managerDueDate: RelativeDate?,
    val receivedFromSubmitter: AbsoluteDateTime?,
    val sentToReview: AbsoluteDateTime?,
    val sentToSubmitter: AbsoluteDateTime?,
    val submittedBy: String?,
    val sentToReviewBy: String?,
    val specTitle: String?
)
