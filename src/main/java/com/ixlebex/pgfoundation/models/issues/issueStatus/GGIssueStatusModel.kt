/*
 * Pairs an issue status value with an integer order for that status.
 */
package com.ixlebex.pgfoundation.models.issues.issueStatus

import com.ixlebex.pgfoundation.domain.models.issues.GGIssueStatusEnum

data class GGIssueStatusModel(
    val name: GGIssueStatusEnum,
    val order: Int
)
