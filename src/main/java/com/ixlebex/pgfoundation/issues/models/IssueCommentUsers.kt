/*
 * Bundles the user, company and role lists into one read-only value that holds no logic and runs
 * no checks.
 */
package com.ixlebex.pgfoundation.issues.models

import com.ixlebex.pgfoundation.feature.admin.models.company.CompanyListModel
import com.ixlebex.pgfoundation.feature.admin.models.role.RoleListModel
import com.ixlebex.pgfoundation.feature.admin.models.user.UserModel

data class IssueCommentUsers (
    val users: List<UserModel>,
    val companies: List<CompanyListModel>,
    val roles: List<RoleListModel>
)
