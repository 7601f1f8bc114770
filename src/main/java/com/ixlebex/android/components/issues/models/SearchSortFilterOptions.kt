package com.ixlebex.android.components.issues.models

import com.ixlebex.android.components.issues.IssueStatus
import com.ixlebex.android.components.issues.toIssueStatus
import com.ixlebex.pgfoundation.domain.models.issues.GGIssueStatusEnum

/**
 * Maps to the components IssueStatus first, whose order sets each status's sort position.
 */
internal fun GGIssueStatusEnum.order() = IssueStatus.order(toIssueStatus())
