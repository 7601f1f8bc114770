/*
 * Pairs an issue status enum value with a Long order number.
 */
package com.ixlebex.pgfoundation.feature.issues.models

import com.ixlebex.pgfoundation.domain.models.issues.GGIssueStatusEnum

class IssueStatusOrderModel(val status: GGIssueStatusEnum, val order: Long)
