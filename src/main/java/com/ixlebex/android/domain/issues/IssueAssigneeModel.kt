/*
 * Holds an issue's assignee as an optional built user and an optional assignee type, both null by
 * default.
 */
package com.ixlebex.android.domain.issues

import com.ixlebex.android.domain.model.UserModel
import com.ixlebex.pgfoundation.domain.models.issues.GGIssueAssigneeTypeEnum

data class IssueAssigneeModel(
    val user: UserModel.Build? = null,
    val type: GGIssueAssigneeTypeEnum? = null,
)
