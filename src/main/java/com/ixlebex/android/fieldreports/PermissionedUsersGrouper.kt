package com.ixlebex.android.fieldreports

import com.ixlebex.android.fieldreports.instanceV2.mobius.PermissionGroup
import com.ixlebex.android.fieldreports.instanceV2.mobius.PermissionGrouping
import com.ixlebex.android.fieldreports.instanceV2.mobius.UserAndUserGroups
import com.ixlebex.android.fieldreports.instanceV2.mobius.UsersWithRolesAndCompanies

/**
 * Takes the role and company data and the merged name lists, and returns one grouping.
 */
internal object PermissionedUsersGrouper : (
    UsersWithRolesAndCompanies,
    UserAndUserGroups
) -> PermissionGrouping {
    /**
     * Builds the four permission groups. Each one pairs the users, roles and companies from the
     * first argument with the name list for the same role from the second, so the two inputs must
     * agree on which role is which.
     */
    override fun invoke(
        userRoleCompany: UsersWithRolesAndCompanies,
        userAndUserGroup: UserAndUserGroups
    ): PermissionGrouping = PermissionGrouping(
        reviewers = PermissionGroup(
            users = userRoleCompany.userReviewers,
            roles = userRoleCompany.roleReviewers,
            companies = userRoleCompany.companyReviewers,
            nameList = userAndUserGroup.userReviewerNames
        ),
        submitters = PermissionGroup(
            users = userRoleCompany.userSubmitters,
            roles = userRoleCompany.roleSubmitters,
            companies = userRoleCompany.companySubmitters,
            nameList = userAndUserGroup.userSubmitterNames
        ),
        approvers = PermissionGroup(
            users = userRoleCompany.userApprovers,
            roles = userRoleCompany.roleApprovers,
            companies = userRoleCompany.companyApprovers,
            nameList = userAndUserGroup.userApproverNames
        ),
        managers = PermissionGroup(
            users = userRoleCompany.userManagers,
            roles = userRoleCompany.roleManagers,
            companies = userRoleCompany.companyManagers,
            nameList = userAndUserGroup.userManagerNames
        )
    )
}
