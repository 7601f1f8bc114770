/*
 * Builds a PermissionGrouping with one PermissionGroup for each of the reviewer, submitter,
 * approver and manager roles. Each group joins the role and company data from
 * UsersWithRolesAndCompanies with the named users and groups from UserAndUserGroups, the shape
 * PermissionedUserGroupsMerger produces.
 */
package com.ixlebex.android.fieldreports

import com.ixlebex.android.fieldreports.instanceV2.mobius.PermissionGroup
import com.ixlebex.android.fieldreports.instanceV2.mobius.PermissionGrouping
import com.ixlebex.android.fieldreports.instanceV2.mobius.UserAndUserGroups
import com.ixlebex.android.fieldreports.instanceV2.mobius.UsersWithRolesAndCompanies

internal object PermissionedUsersGrouper : (
    UsersWithRolesAndCompanies,
    UserAndUserGroups
) -> PermissionGrouping {
    /**
     * Pure field mapping with no filtering or deduplication: for each role,
     * usersFromRolesAndCompanies, roles and companies come from the first argument and users from
     * the second, so a user listed directly and through a role appears in both fields.
     */
    override fun invoke(
        userRoleCompany: UsersWithRolesAndCompanies,
        userAndUserGroup: UserAndUserGroups
    ): PermissionGrouping = PermissionGrouping(
        reviewers = PermissionGroup(
            usersFromRolesAndCompanies = userRoleCompany.userReviewers,
            roles = userRoleCompany.roleReviewers,
            companies = userRoleCompany.companyReviewers,
            users = userAndUserGroup.userReviewerNames
        ),
        submitters = PermissionGroup(
            usersFromRolesAndCompanies = userRoleCompany.userSubmitters,
            roles = userRoleCompany.roleSubmitters,
            companies = userRoleCompany.companySubmitters,
            users = userAndUserGroup.userSubmitterNames
        ),
        approvers = PermissionGroup(
            usersFromRolesAndCompanies = userRoleCompany.userApprovers,
            roles = userRoleCompany.roleApprovers,
            companies = userRoleCompany.companyApprovers,
            users = userAndUserGroup.userApproverNames
        ),
        managers = PermissionGroup(
            usersFromRolesAndCompanies = userRoleCompany.userManagers,
            roles = userRoleCompany.roleManagers,
            companies = userRoleCompany.companyManagers,
            users = userAndUserGroup.userManagerNames
        )
    )
}
