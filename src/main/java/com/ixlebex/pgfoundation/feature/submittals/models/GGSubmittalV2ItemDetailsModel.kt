/*
 * Holds the details of one submittal item as an immutable value. It overrides the properties
 * declared by GGSubmittalItemDetailsModel and adds its own: a custom identifier, ball-in-court
 * type and lists, assignee types for manager and subcontractor, submitter and manager due dates,
 * review hand-off timestamps with their actors, and the spec title.
 */
package com.ixlebex.pgfoundation.feature.submittals.models

import com.ixlebex.pgfoundation.GGSubmittalItemUid
import com.ixlebex.pgfoundation.GGSubmittalSpecUid
import com.ixlebex.pgfoundation.GGSubmittalTypeUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.models.submittal.GGSubmittalWatcher

/**
 * As a data class, equality, hashCode and copy cover every constructor property. A changed watcher
 * or timestamp therefore makes two instances unequal. The ball-in-court lists are nullable, so
 * null and an empty list stay distinct values, while watchers is never null.
 */
data class GGSubmittalV2ItemDetailsModel(
    override val identifier: Int,
    val customIdentifier: String?,
    override val specIdentifier: String,
    override val statusId: String?,
    override val stateId: String,
    override val title: String?,
    override val responseId: String?,
    override val respondedBy: String?,
    override val respondedAt: AbsoluteDateTime?,
    override val responseComment: String?,
    override val uid: GGSubmittalItemUid,
    override val description: String?,

    val ballInCourtType: String?,
    val ballInCourtUsers: List<String>?,
    val ballInCourtCompanies: List<String>?,
    val ballInCourtRoles: List<String>?,

    override val dueDate: RelativeDate?,
    override val specUid: GGSubmittalSpecUid?,
    override val revision: Int,
    override val priority: String?,
    override val typeUid: GGSubmittalTypeUid,
    override val manager: String?,
    val managerType: GGSubmittalAssigneeType?,
    override val subcontractor: String?,
    val subcontractorType: GGSubmittalAssigneeType?,
    override val watchers: List<GGSubmittalWatcher>,
    override val packageIdentifier: Int?,
    override val packageSpecIdentifier: String?,
    override val packageTitle: String?,

    val submitterDueDate: RelativeDate?,
    val managerDueDate: RelativeDate?,
    val receivedFromSubmitter: AbsoluteDateTime?,
    val sentToReview: AbsoluteDateTime?,
    val sentToSubmitter: AbsoluteDateTime?,
    val submittedBy: String?,
    val sentToReviewBy: String?,

    val specTitle: String?

) : GGSubmittalItemDetailsModel()
