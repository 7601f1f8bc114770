/*
 * Groups assignees for four duties (reviewers, submitters, approvers, managers), keeping three
 * lists per duty (users, roles and companies); every list defaults to empty, so callers can name
 * only the ones they have.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

import com.ixlebex.android.fieldreports.PGUidWithUserModel
import com.ixlebex.pgfoundation.feature.admin.models.company.CompanyModel
import com.ixlebex.pgfoundation.feature.admin.models.role.RoleModel

/**
 * As a data class, equality and copy() work field by field, so copy() can replace one list and
 * keep the other eleven.
 */
data class UsersWithRolesAndCompanies(
    val userReviewers: List<PGUidWithUserModel> = emptyList(),
    val roleReviewers: List<RoleModel> = emptyList(),
    val companyReviewers: List<CompanyModel> = emptyList(),
    val userSubmitters: List<PGUidWithUserModel> = emptyList(),
    val roleSubmitters: List<RoleModel> = emptyList(),
    val companySubmitters: List<CompanyModel> = emptyList(),
    val userApprovers: List<PGUidWithUserModel> = emptyList(),
    val roleApprovers: List<RoleModel> = emptyList(),
    val companyApprovers: List<CompanyModel> = emptyList(),
    val userManagers: List<PGUidWithUserModel> = emptyList(),
    val roleManagers: List<RoleModel> = emptyList(),
    val companyManagers: List<CompanyModel> = emptyList()
)
